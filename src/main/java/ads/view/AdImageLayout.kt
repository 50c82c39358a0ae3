/*
 * Hosts one ImageView that fills and is centered in this RelativeLayout, created by every
 * constructor through initView so it exists before mainImage or destroy is used; destroy clears
 * its drawable and detaches it from its parent.
 */
package ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * Layout that hosts a single centered image view.
 */


class AdImageLayout : RelativeLayout {

    /**
     * Assigned only in initView; reading it before a constructor has run initView would throw.
     */
    private lateinit var imageView: ImageView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {

        imageView = ImageView(context)
        val imageLayoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageLayoutParams.addRule(CENTER_IN_PARENT)
        imageView.layoutParams = imageLayoutParams
        // Lets the image view resize its bounds to keep the drawable's aspect ratio.
        imageView.adjustViewBounds = true
        addView(imageView)
        requestLayout()
    }


    fun destroy() {

        imageView.setImageDrawable(null)
        // The null check avoids casting a missing parent; clearing the drawable happens first
        // either way.
        if (imageView.parent != null) {
            val group = imageView.getParent() as ViewGroup
            group.removeView(imageView)
        }
    }

    internal val mainImage: ImageView
        get() = imageView

}
