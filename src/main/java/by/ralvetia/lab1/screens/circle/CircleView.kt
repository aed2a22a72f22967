/*
 * Draws a circle on a canvas and lets three sliders move and resize it, with all shape values held
 * in CircleViewModel. The view model comes from the hosting activity; on first composition it gets
 * a default circle and then reads the saved binary file, and it writes that file back when the
 * screen leaves composition. Each slider change goes to the view model, whose state flow
 * recomposes the canvas.
 */
package by.ralvetia.lab1.screens.circle

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import by.ralvetia.lab1.shapes.Circle
import by.ralvetia.lab1.utils.viewModelCreator

class CircleView {

    @Composable
    fun CircleScreen(modifier: Modifier = Modifier) {
        // The cast throws ClassCastException if the screen is hosted by anything other than a
        // ComponentActivity.
        val context = LocalContext.current as ComponentActivity
        val circleViewModel by context.viewModelCreator { CircleViewModel(context) }

        // The Unit key makes this run once per entry into composition, not on every recomposition;
        // the default circle is applied before the file is read.
        LaunchedEffect(Unit) {
            with(circleViewModel) {
                applyCircle(Circle(width = 150f, height = 150f, color = Color.Green, radius = 50f))
                getBinaryFromFile()
            }
        }

        DisposableEffect(Unit) {
            // Runs when the screen is removed from composition, so the latest state is saved then.
            onDispose { circleViewModel.saveBinaryToFile() }
        }

        val circleUiState by circleViewModel.circleUiState.collectAsState()

        Column(modifier = modifier) {
            Canvas(modifier = Modifier.height(500.dp)) {
                // Rotation, in degrees about the canvas centre, is applied before the translation.
                withTransform(
                    {
                        rotate(circleUiState.rotate)
                        // translateL is the x offset and translateR the y offset, so the R slider
                        // below moves the circle vertically.
                        translate(circleUiState.translateL, circleUiState.translateR)
                    },
                ) {
                    drawCircle(
                        color = circleUiState.color,
                        radius = circleUiState.radius,
                        center = circleUiState.center,
                    )
                }
            }
            Column {
                Text("TranslationR: ")
                Slider(
                    value = circleUiState.translateR,
                    onValueChange = { circleViewModel.onTranslateRChange(it) },
                    valueRange = -75f..500f,
                    onValueChangeFinished = { circleViewModel.onTranslateRChange(circleUiState.translateR) },
                )
            }
            Column {
                Text("TranslationL: ")
                Slider(
                    value = circleUiState.translateL,
                    onValueChange = { circleViewModel.onTranslateLChange(it) },
                    valueRange = 0f..500f,
                    onValueChangeFinished = { circleViewModel.onTranslateLChange(circleUiState.translateL) },
                )
            }
            Column {
                Text("Radius: ")
                Slider(
                    value = circleUiState.radius,
                    onValueChange = { circleViewModel.onRadiusChange(it) },
                    valueRange = 0f..500f,
                    onValueChangeFinished = { circleViewModel.onRadiusChange(circleUiState.radius) },
                )
            }
        }
    }
}
