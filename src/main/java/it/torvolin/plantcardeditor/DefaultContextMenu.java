package it.torvolin.plantcardeditor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

/**
 * Menu contestuale (tasto destro) dei campi di testo.
 */
public class DefaultContextMenu implements Constants {

	/**
	 * Aggiunge al campo il menu con annulla, ripristina, taglia, copia, incolla, elimina e
	 * seleziona tutto, ognuno riferito al campo stesso.
	 * @param text campo di testo
	 */
	public static void addDefaultContextMenu(JTextComponent text) {

		// Each field gets its own UndoManager, so undo and redo in this menu act only on edits
		// made to this field's document.
		UndoManager undoManager = new UndoManager();
		text.getDocument().addUndoableEditListener(undoManager);

		JPopupMenu popup = new JPopupMenu();
		// The canUndo and canRedo checks make a click with nothing to undo or redo do nothing
		// instead of throwing.
		addItem(popup, POP_UNDO, () -> { if (undoManager.canUndo()) undoManager.undo(); });
		addItem(popup, POP_REDO, () -> { if (undoManager.canRedo()) undoManager.redo(); });
		popup.addSeparator();
		addItem(popup, POP_CUT, text::cut);
		addItem(popup, POP_COPY, text::copy);
		addItem(popup, POP_PASTE, text::paste);
		// Replacing the selection with "" deletes it; with no selection the text stays as it is.
		addItem(popup, POP_DELETE, () -> text.replaceSelection(""));
		popup.addSeparator();
		addItem(popup, POP_SELECTALL, text::selectAll);

		text.setComponentPopupMenu(popup);
	}

	static void addItem(JPopupMenu popup, String label, Runnable action) {
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(e -> action.run());
		popup.add(item);
	}
}
