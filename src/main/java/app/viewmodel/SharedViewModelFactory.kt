/*
 * One shared factory instance builds a new SharedViewModel whatever class is requested; the cast
 * is unchecked, so callers must ask for that type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SharedViewModelFactory private constructor() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SharedViewModel() as T

    companion object {
        val instance = SharedViewModelFactory()
    }
}
