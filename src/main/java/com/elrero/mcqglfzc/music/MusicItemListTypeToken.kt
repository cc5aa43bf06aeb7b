/*
 * Gives Gson the full generic type it needs to parse a JSON array into a list of MediaInfo.
 */
package com.elrero.mcqglfzc.music

import com.google.gson.reflect.TypeToken

class MusicItemListTypeToken : TypeToken<MutableList<MediaInfo>>() {
}
