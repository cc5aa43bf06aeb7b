/*
 * Flag kept by a pooled object that records whether it has been handed back. FactoryPool sets it
 * on acquire and release, and the object calls throwIfReleased to fail fast when it is used while
 * back in the pool.
 */
package pool;

public abstract class ReleaseVerifier {
    private ReleaseVerifier() {
    }

    public abstract void throwIfReleased();

    /**
     * Package-private, so only code in this package, such as FactoryPool, can change the flag.
     */
    abstract void setReleased(boolean z);

    public static ReleaseVerifier create() {
        return new VerifierImpl();
    }

    private static class VerifierImpl extends ReleaseVerifier {
        /**
         * Volatile so that a release on one thread is seen by a check on another.
         */
        private volatile boolean released;

        VerifierImpl() {
            super();
        }

        @Override // pool.ReleaseVerifier
        public void throwIfReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override // pool.ReleaseVerifier
        public void setReleased(boolean z) {
            this.released = z;
        }
    }
}
