/*
 * Subclasses supply the list adapter, the selected index and type, and a picture-size check, and
 * this base class builds tab and picture behaviour on them. TagObserver reacts to each tab value
 * by moving an indicator view onto the matching tab, loading that tab's items on the IO
 * dispatcher, then handing them to the adapter. Both picture handlers check the picture path off
 * the main thread, then either open AapnudkxddbohmaActivity or show a toast. All work runs in
 * lifecycleScope, so it is cancelled when the activity is destroyed.
 */
package com.elrero.mcqglfzc.qizmni

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import app.resource.ViewIds
import com.blankj.utilcode.util.ToastUtils
import com.elrero.mcqglfzc.base.BaseActivity
import com.elrero.mcqglfzc.editlist.AapnudkxddbohmaActivity
import com.elrero.mcqglfzc.music.ResourceRepository
import com.video.maker.home.SoundAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The home screen's tab indicator and picture handlers; MainActivity is the screen. */
abstract class BaseHomeActivity : BaseActivity() {

    abstract val adapter: SoundAdapter
    abstract fun getSelectedIndex(): Int
    abstract fun getSelectedType(): MutableLiveData<String>
    abstract suspend fun isAspectAllowed(path: String): Boolean
    /**
     * Each access calls findViewById again, and the !! throws if the current layout lacks the
     * view.
     */
    val tv_beat: TextView get() = findViewById<TextView>(ViewIds.tv_beat)!!
    val tv_effect: TextView get() = findViewById<TextView>(ViewIds.tv_effect)!!
    val tv_music: TextView get() = findViewById<TextView>(ViewIds.tv_music)!!
    val root: ConstraintLayout get() = findViewById<ConstraintLayout>(ViewIds.root)!!
    /**
     * A null type reaches the repository as an empty string.
     */
    suspend fun loadItems(type: String?) = ResourceRepository.loadMusicItems(this, type ?: "")

    /**
     * Each observer instance keeps its own loadJob, so cancelling only affects loads started
     * through the same observer.
     */
    inner class TagObserver<T> : Observer<String> {
        private var loadJob: Job? = null
        override fun onChanged(t: String?) {
            // A newer tab drops the load still running for an earlier one.
            loadJob?.cancel()
            loadJob = this@BaseHomeActivity.lifecycleScope.launch {
                // Any value other than "beat" or "music", including null, highlights tv_effect;
                // for null, loadItems then receives "".
                val textView: TextView = when (t) {
                    "beat" -> tv_beat
                    "music" -> tv_music
                    else -> tv_effect
                }
                val id = textView.id
                // Align imageView7 vertically with the selected tab
                val constraintSet = ConstraintSet()
                // Cloning copies every existing constraint of root, so applyTo changes only
                // imageView7's top and bottom links.
                constraintSet.clone(root)
                constraintSet.connect(ViewIds.imageView7, ConstraintSet.TOP, id, ConstraintSet.TOP)
                constraintSet.connect(
                    ViewIds.imageView7,
                    ConstraintSet.BOTTOM,
                    id,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(root)
                // If the job is cancelled during this IO call, the code after it never runs, so a
                // superseded tab cannot overwrite the adapter.
                val it =
                        withContext(Dispatchers.IO) {
                            loadItems(t)
                        }
                // lifecycleScope resumes on the main thread, so the adapter is updated there.
                adapter.setData(it)
            }
        }
    }

    inner class PictureClickHandler : (String?) -> Unit {

        override fun invoke(str: String?) {
            // A null path does nothing: no coroutine, no toast.
            str?.let { url ->
                this@BaseHomeActivity.lifecycleScope.launch {
                    val isValid = withContext(Dispatchers.IO) {
                        isAspectAllowed(url)
                    }
                    if (isValid) {
                        // The type falls back to "beat" when the LiveData holds null.
                        AapnudkxddbohmaActivity.start(
                            this@BaseHomeActivity,
                            getSelectedIndex(),
                            getSelectedType().value ?: "beat",
                            url
                        )
                    } else {
                        ToastUtils.showShort("The picture size is not supported yet")
                    }
                }
            }
        }
    }

    /**
     * This handler behaves like PictureClickHandler but always passes index 0 instead of
     * getSelectedIndex().
     */
    inner class DefaultPictureClickHandler : (String?) -> Unit {
        override fun invoke(str: String?) {
            str?.let { url ->
                this@BaseHomeActivity.lifecycleScope.launch {
                    val isValid = withContext(Dispatchers.IO) {
                        isAspectAllowed(url)
                    }
                    if (isValid) {
                        AapnudkxddbohmaActivity.start(
                            this@BaseHomeActivity,
                            0,
                            getSelectedType().value ?: "beat",
                            url
                        )
                    } else {
                        ToastUtils.showShort("The picture size is not supported yet")
                    }
                }
            }

        }
    }
}
