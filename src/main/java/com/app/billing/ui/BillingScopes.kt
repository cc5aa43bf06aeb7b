package com.app.billing.ui

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

/** The outer state of a simplePurchase/simpleSubscribe flow that its Java response handler reads. */
internal class PurchaseHolder(@JvmField val purchase: Purchase?)

internal class SkuDetailsHolder(@JvmField val skuDetails: Ref.ObjectRef<SkuDetails> = Ref.ObjectRef())

/** A flow's channel together with its outer state, as the Java response handlers take them. */
internal class AcknowledgePurchaseScope(@JvmField val channel: ProducerScope<Purchase>, @JvmField val outer: PurchaseHolder)

internal class ConsumePurchaseScope(@JvmField val channel: ProducerScope<Purchase>, @JvmField val outer: PurchaseHolder)

internal class SkuDetailsScope(@JvmField val channel: ProducerScope<SkuDetails>, @JvmField val outer: SkuDetailsHolder)
