/*
 * Base for Leanback listeners reacting to child view holder selection.
 */
package rows

import androidx.leanback.widget.OnChildViewHolderSelectedListener

abstract class RowSelectionListener : OnChildViewHolderSelectedListener()
