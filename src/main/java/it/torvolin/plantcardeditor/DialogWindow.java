/*
 * Shows a message as a centred label on a white background, in a dialog owned by the given frame
 * and sized 300 by 380. The caller chooses whether it is modal and must make it visible itself.
 */
package it.torvolin.plantcardeditor;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Finestra di dialogo per informazioni.
 * 
 */

public class DialogWindow extends JDialog {

	private static final long serialVersionUID = 1L;

	public DialogWindow(JFrame parent, String title, String message, boolean modal) {

		super(parent,title,modal);  // Frame padre, titolo, modale/non modale

	    Container content = getContentPane();  // Aggiunge il contenuto
	    JLabel label = new JLabel(message,JLabel.CENTER);
	    label.setBackground(Color.white);
	    // JLabel is transparent by default, so without this the white background would not be
	    // painted.
	    label.setOpaque(true);
	    content.add(label);

	    setSize(300,380);
	}
}
