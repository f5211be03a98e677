// Stand-in for emoji2's EmojiEditTextHelper.HelperInternal19 (package-private) that app.dispatch.TypeDispatcher wraps an EditText in.
package editing

import android.widget.EditText

class EditTextBinding(val editText: EditText)
