/*
 * Queries the image table once and groups the rows into ItemList albums by bucket id. Each album
 * is created on the first row of its bucket and then filled in cursor order.
 */
package com.bramerel.gallery.base

import android.content.Context
import android.provider.MediaStore
import app.list.ItemList
import app.loading.MediaItem

/**
 * Reads the device's images from MediaStore into albums, one per folder (bucket), each image a
 * MediaItem whose title is its path.
 */
class AlbumLoader(
    private val context: Context,
    private val selection: String?,
    private val selectionArgs: Array<String>?,
    private val sortOrder: String?,
    private val visible: Boolean
) {

    fun load(): List<ItemList> {
        val albums = LinkedHashMap<String, ItemList>()
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        // Newest images come first unless a sortOrder is given, and a null cursor yields an empty
        // list.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,
            sortOrder ?: "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Columns are read by their position in the projection, and rows without a path
                // are skipped.
                val path = cursor.getString(0) ?: continue
                // The LinkedHashMap keeps albums in the order of their first image, and rows with
                // no bucket id all share one album.
                val album = albums.getOrPut(cursor.getString(1) ?: "") {
                    ItemList().apply {
                        title = cursor.getString(2)
                        setVisible(visible)
                    }
                }
                album.addItem(MediaItem().apply { title = path })
            }
        }
        return albums.values.toList()
    }
}
