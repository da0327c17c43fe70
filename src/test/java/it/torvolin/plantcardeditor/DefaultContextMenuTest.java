/*
 * Clicks the items of a field's popup menu by label and checks the field's text after undo, redo,
 * delete and select all.
 */
package it.torvolin.plantcardeditor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * The right-click menu that UtilGUI gives every field of the form.
 */
class DefaultContextMenuTest implements Constants {

	/**
	 * Searches the popup's components by label, with separators skipped by the instanceof test.
	 * doClick runs the item's listener at once.
	 */
	static void click(JTextComponent field, String label) {
		JPopupMenu popup = field.getComponentPopupMenu();
		for (Component c : popup.getComponents()) {
			if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(label)) {
				((JMenuItem) c).doClick();
				return;
			}
		}
		fail("no item " + label);
	}

	@Test
	void typingThenUndoRedoDeleteThroughThePopup() throws BadLocationException {
		JTextComponent field = new UtilGUI().customTextArea(1, 20, TEXT_INPUT_FONT);
		field.getDocument().insertString(0, "Quercus", null);
		// The two inserts are separate undoable edits, so the first undo removes only " ilex".
		field.getDocument().insertString(7, " ilex", null);

		click(field, POP_UNDO);
		assertEquals("Quercus", field.getText());
		click(field, POP_UNDO);
		assertEquals("", field.getText());
		click(field, POP_REDO);
		click(field, POP_REDO);
		assertEquals("Quercus ilex", field.getText());

		// Offsets 7 to 12 cover the five characters of " ilex".
		field.select(7, 12);
		click(field, POP_DELETE);
		assertEquals("Quercus", field.getText());
		click(field, POP_SELECTALL);
		assertEquals("Quercus", field.getSelectedText());
	}
}
