/*
 * Builds Leanback presenters with Card: an action presenter writes the action label onto a button,
 * and a header presenter writes a string into a text view.
 */
package ui.binders

import androidx.leanback.widget.Presenter
import app.ui.bindings.TextViewBase
import cards.Card
import models.VodAction

fun ActionPresenter(): Presenter = Card(VodHeaderActionInflater) { v: VodAction -> button.text = v.label }

fun HeaderItemPresenter(): Presenter = Card(TextViewBase::inflate) { v: String -> text.text = v }
