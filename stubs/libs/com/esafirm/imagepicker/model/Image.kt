// Stand-in for the gallery image picker library: a picked image file.
package com.esafirm.imagepicker.model

data class Image(val path: String)
