/*
 * Plain Gson targets for the JSON the web page posts. Each property is read by its @SerializedName
 * key, so a property can be renamed without affecting parsing, while changing a key changes what
 * is read.
 */
package app.model

import com.google.gson.annotations.SerializedName

/** The messages the web page sends to the native handlers, under the page's JSON names. */
class TypeInfo(@SerializedName("type") val type: String)

class ItemId(@SerializedName("id") val id: String)

class StyleConfig(@SerializedName("style") val style: String)

/**
 * The package is nullable, as is LinkAction's option, so either may be absent from the JSON.
 */
class AppOpenOption(@SerializedName("package") val `package`: String?)

class LinkAction(
    @SerializedName("target") val target: String,
    @SerializedName("url") val url: String,
    @SerializedName("option") val option: AppOpenOption?
)

class PurchaseItem(@SerializedName("type") val type: String, @SerializedName("product_id") val productId: String)

class EmailMessage(
    @SerializedName("to_recipients") val toRecipients: List<String>,
    @SerializedName("subject") val subject: String?,
    @SerializedName("message_body") val messageBody: String?
)

/**
 * Gson fills attributes with its default types, so JSON numbers arrive as Double values.
 */
class EventPayload(
    @SerializedName("types") val types: List<String>,
    @SerializedName("event") val event: String,
    @SerializedName("attributes") val attributes: Map<String, Any>?
)

class IntentConfig(
    @SerializedName("package_name") val packageName: String,
    @SerializedName("class_name") val className: String,
    @SerializedName("extras") val extras: Map<String, Any>,
    @SerializedName("request_code") val requestCode: Int
)

class ContentList(@SerializedName("contents") val contents: List<String>)
