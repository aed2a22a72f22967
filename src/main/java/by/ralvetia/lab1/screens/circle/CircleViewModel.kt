/*
 * Holds the circle screen's state in a StateFlow and saves the two translations and the radius to
 * a small binary file. Every change goes through update, which swaps in a copied CircleUiState, so
 * collectors only ever see whole snapshots.
 */
package by.ralvetia.lab1.screens.circle

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import by.ralvetia.lab1.shapes.Circle
import java.io.*
import kotlinx.coroutines.flow.*

data class CircleUiState(
    val rotate: Float = 0f,
    val translateL: Float = 0f,
    val translateR: Float = 0f,
    val radius: Float = 0f,
    val color: Color = Color.Unspecified,
    val center: Offset = Offset.Zero,
)

class CircleViewModel(context: Context) : ViewModel() {
    private val file = File(context.filesDir, "circle.bin")
    private val _circleUiState = MutableStateFlow(CircleUiState())
    val circleUiState: StateFlow<CircleUiState> = _circleUiState

    fun applyCircle(circle: Circle) = _circleUiState.update {
        // The center is the middle of the drawing area: width 150 and height 150 give Offset(75,
        // 75).
        it.copy(color = circle.color, radius = circle.radius, center = Offset(circle.width / 2, circle.height / 2))
    }

    fun onTranslateRChange(value: Float) = _circleUiState.update { it.copy(translateR = value) }

    fun onTranslateLChange(value: Float) = _circleUiState.update { it.copy(translateL = value) }

    fun onRadiusChange(value: Float) = _circleUiState.update { it.copy(radius = value) }

    fun getBinaryFromFile() {
        // Reads the floats in the order saveBinaryToFile writes them; without the file, state
        // stays unchanged.
        if (file.exists()) DataInputStream(file.inputStream()).use {
            onTranslateRChange(it.readFloat())
            onTranslateLChange(it.readFloat())
            onRadiusChange(it.readFloat())
        }
    }

    // Overwrites the file with three big-endian floats: translateR, translateL, then radius.
    fun saveBinaryToFile() = DataOutputStream(file.outputStream()).use {
        with(circleUiState.value) { listOf(translateR, translateL, radius).forEach(it::writeFloat) }
    }
}
