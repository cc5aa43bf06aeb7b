/*
 * Gson type used by loadPurchases to parse iapConfig.json as a list of SkuItem.
 */
package com.elrero.mcqglfzc.music

import com.google.gson.reflect.TypeToken

class PurchaseListTypeToken:TypeToken<MutableList<SkuItem>>() {
}
