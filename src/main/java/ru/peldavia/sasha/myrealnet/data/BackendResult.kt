/*
 * Success carries data, and Error, typed Nothing, fits any BackendResult<T> through out-variance.
 */
package ru.peldavia.sasha.myrealnet.data

sealed class BackendResult<out T> {
    data class Success<out T>(val data: T): BackendResult<T>()
    data class Error(val exception: Exception): BackendResult<Nothing>()
}
