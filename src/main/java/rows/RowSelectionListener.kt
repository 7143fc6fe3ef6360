package rows

import androidx.leanback.widget.OnChildViewHolderSelectedListener

/** Follows the selected row of a grid. */
abstract class RowSelectionListener : OnChildViewHolderSelectedListener()
