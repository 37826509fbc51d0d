/*
 * Estimates bitmap memory in MB and compares it with the heap left, keeping a 10 MB reserve.
 */
package il.co.talnonex.app1824.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Debug

/*
 * Memory utils
 */

const val SAFETY_MEMORY_BUFFER: Long = 10

fun Bitmap.getSizeWithoutDecoding(url: String): Double {
    return getBitmapOptionsWithoutDecoding(url).memorySize()
}

fun Bitmap.memorySize() = allocationByteCount  / (1024.0 * 1024.0)

/**
 * inJustDecodeBounds fills only outWidth and outHeight, so the file is measured without allocating
 * pixels.
 */
fun getBitmapOptionsWithoutDecoding(url: String): BitmapFactory.Options {
    val bitmapOptions = BitmapFactory.Options()
    bitmapOptions.inJustDecodeBounds = true
    BitmapFactory.decodeFile(url, bitmapOptions)
    return bitmapOptions
}

fun availableMemoryMB(): Double {
    val maxHeapSizeKB = Runtime.getRuntime().maxMemory() / 1024
    val memoryInfo = Debug.MemoryInfo()
    Debug.getMemoryInfo(memoryInfo)
    // Max heap and totalPss are both in KB; their difference is converted to MB.
    val availableMemoryMB: Double = (maxHeapSizeKB - memoryInfo.totalPss) / 1024.0
    return availableMemoryMB
}

fun canFitInMemory(size: Double): Boolean = size <= availableMemoryMB() - SAFETY_MEMORY_BUFFER

fun Bitmap.canFitInMemory(): Boolean = canFitInMemory(memorySize())

// Estimated size in MB, assuming 32 bits per pixel
fun BitmapFactory.Options.memorySize(width: Int = this.outWidth, height: Int = this.outHeight): Double {
    // Four bytes per pixel: 1000×1000 gives 32,000,000 bits / 8,388,608 ≈ 3.81 MB.
    return height * width * 32.0 / (1048576.0 * 8.0)
}
