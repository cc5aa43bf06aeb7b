/*
 * Gson type used by loadSubscriptions, the same SkuItem list shape as the purchase token.
 */
package com.elrero.mcqglfzc.music

import com.google.gson.reflect.TypeToken

class SubscribeListTypeToken:TypeToken<MutableList<SkuItem>>() {
}
