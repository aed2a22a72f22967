/*
 * Gives an activity a lazily created ViewModel built by its own lambda, through a factory with one
 * initializer.
 */
package by.ralvetia.lab1.utils

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

inline fun <reified VM : ViewModel> ComponentActivity.viewModelCreator(noinline creator: () -> VM) =
    viewModels<VM> { viewModelFactory { initializer { creator() } } }
