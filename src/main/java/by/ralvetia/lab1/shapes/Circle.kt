/*
 * An immutable circle, with the size of the area it is drawn in.
 */
package by.ralvetia.lab1.shapes

import androidx.compose.ui.graphics.Color

data class Circle(val width: Float, val height: Float, val color: Color, val radius: Float)
