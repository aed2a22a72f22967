/*
 * Robolectric tests that move MainActivity's sliders through semantics actions and check
 * CircleViewModel's state, including after the activity is recreated.
 */
package by.ralvetia.lab1.screens.circle

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions.SetProgress
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import by.ralvetia.lab1.MainActivity
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CircleScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Looks up the activity's CircleViewModel on every read, so after recreation it reads the
     * instance the new activity holds.
     */
    private val state get() = ViewModelProvider(rule.activity)[CircleViewModel::class.java].circleUiState.value

    private val moved get() = state.run { listOf(translateR, translateL, radius) }

    /**
     * Sets the i-th node with a progress action to the i-th value and returns the values, so they
     * compare with moved in slider order.
     */
    private fun slide(vararg values: Float) = values.toList().onEachIndexed { i, value ->
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SetProgress))[i].performSemanticsAction(SetProgress) { it(value) }
    }

    @Test fun opensWithTheDefaultCircleAndItsSliders() {
        listOf("TranslationR: ", "TranslationL: ", "Radius: ").forEach { rule.onNodeWithText(it).assertExists() }
        assertEquals(CircleUiState(radius = 50f, color = Color.Green, center = Offset(75f, 75f)), state)
    }

    @Test fun slidersMoveAndResizeTheCircle() = assertEquals(slide(-50f, 200f, 300f), moved)

    @Test fun keepsTheMovedCircleWhenReopened() {
        val values = slide(100f, 10f, 20f)
        // After recreation, state must still hold the slid values.
        rule.activityRule.scenario.recreate()
        assertEquals(values, moved)
    }
}
