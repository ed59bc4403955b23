/*
 * Callback contract for receiving model file paths, which may be null or empty.
 */
package com.mm.beauty.callback

interface ModelPathListener {
    fun setModelPath(paths: Array<out String>?)
}
