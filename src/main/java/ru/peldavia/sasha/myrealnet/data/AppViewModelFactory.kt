/*
 * Gives every AppViewModel it creates the repository passed to this factory, and refuses other
 * requested classes.
 */
package ru.peldavia.sasha.myrealnet.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds AppViewModel around the repository that AppDataContainer made.
 */
class AppViewModelFactory(private val repository: DataRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when modelClass is AppViewModel or one of its supertypes, so a request for plain
        // ViewModel also yields an AppViewModel.
        if (modelClass.isAssignableFrom(AppViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AppViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class " + modelClass.name)
    }
}
