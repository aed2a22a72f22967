/*
 * Hosts the app's single Compose screen, setting the activity content to a fresh CircleView's
 * CircleScreen.
 */
package by.ralvetia.lab1

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import by.ralvetia.lab1.screens.circle.CircleView

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { CircleView().CircleScreen() }
    }
}
