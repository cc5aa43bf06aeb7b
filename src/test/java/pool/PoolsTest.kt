/*
 * Robolectric JUnit tests of Pools, driven only through acquire and release. A list pool hands
 * back the same list it was given, emptied. A factory pool builds an item only when it has none
 * stored, and flips that item's ReleaseVerifier between live and released. Once a pool is full,
 * release returns false, but it still clears the list or marks the item released.
 */
package pool

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoolsTest {

    /**
     * Each instance keeps one verifier and always returns that same one, so the pool and
     * released() read the same state.
     */
    class Item : Pools.Poolable {
        private val verifier = ReleaseVerifier.create()
        override fun getReleaseVerifier() = verifier
    }

    /**
     * Returns true only when throwIfReleased throws IllegalStateException; any other exception
     * escapes and fails the test.
     */
    private fun released(item: Item) = try {
        item.releaseVerifier.throwIfReleased(); false
    } catch (e: IllegalStateException) {
        true
    }

    @Test
    fun listPoolHandsOutClearedLists() {
        val pool = Pools.defaultListPool<String>()
        val list = pool.acquire()!!
        list.add("a")
        assertTrue(pool.release(list))
        val again = pool.acquire()!!
        assertSame(list, again)
        assertTrue(again.isEmpty())
    }

    @Test
    fun factoryPoolCreatesWhenEmptyAndMarksLiveAndReleased() {
        var created = 0
        // The counter tells reuse from construction: it rises only when the factory lambda runs.
        val pool = Pools.createPool(2) { created++; Item() }
        val item = pool.acquire()!!
        assertEquals(1, created)
        assertFalse(released(item))
        pool.release(item)
        assertTrue(released(item))
        assertSame(item, pool.acquire())
        assertEquals(1, created)
        assertFalse(released(item))
        // The pool is empty again after the item was reacquired, so this acquire must build a
        // second Item.
        assertNotSame(item, pool.acquire())
        assertEquals(2, created)
    }

    @Test
    fun fullPoolStillResetsAndMarksWhatItDrops() {
        // With capacity 1, releasing first fills the pool, so second has no room.
        val lists = Pools.listPool<Int>(1)
        val first = lists.acquire()!!
        val second = lists.acquire()!!
        second.add(1)
        assertTrue(lists.release(first))
        assertFalse(lists.release(second))
        assertTrue(second.isEmpty())

        val items = Pools.createAlternatePool(1) { Item() }
        val a = items.acquire()!!
        val b = items.acquire()!!
        items.release(a)
        assertFalse(items.release(b))
        assertTrue(released(b))
    }
}
