/*
 * A LinearLayout whose content is the view_toast_register layout, inflated and attached as its
 * children when the view is constructed.
 */
package cloud.fensalin.ygi.lecturer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import cloud.fensalin.ygi.lecturer.R
import cloud.fensalin.ygi.lecturer.utils.inflate

class ToastRegisterView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  init {
    //inflate resource
    inflate(R.layout.view_toast_register)
  }
}
