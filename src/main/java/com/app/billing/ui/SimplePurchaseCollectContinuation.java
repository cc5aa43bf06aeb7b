/*
 * Holds the suspended state of PurchaseFlowCollector.emit so that the call can resume after it
 * suspends. The label, result and spilled fields carry its position and locals across the
 * suspension.
 */
package com.app.billing.ui;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.elrero.mcqglfzc.piqg.Rnhgdnsazmtpumf$simplePurchase$$inlined$collect$1",
        f = "Rnhgdnsazmtpumf.kt",
        l = {136},
        m = "emit"
)
public final class SimplePurchaseCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    Object spilled1;
    Object spilled2;
    Object spilled3;
    Object spilled4;
    final /* synthetic */ PurchaseFlowCollector collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-entering emit with this same object lets it continue from the saved label instead of
        // starting over.
        return this.collector.emit(null, this);
    }

    public SimplePurchaseCollectContinuation(PurchaseFlowCollector collector, kotlin.coroutines.Continuation<Object> cont) {
        super(cont);
        this.collector = collector;
    }
}
