package it.torvolin.plantcardeditor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class UtilGUI implements Constants {

	public static String cvsId = "$Id: UtilGUI.java,v 0.2 22/03/2025 23:59:59 jdoe $";
			
	/**
	 * A 1x1 transparent image, passed as the dialog icon to hide the standard error symbol.
	 */
	static final Image noImg =  new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

	//---------------------------------------------------------------
	
	/**
	 * Visualizza un messaggio standard di errore
	 * @param msg
	 */
	public static void optErrMsg(String msg) {
		
		JOptionPane.showMessageDialog(
				null, 
				msg, 
				CERROR, 
				JOptionPane.ERROR_MESSAGE,
				new ImageIcon(noImg)
				);
	}
	
	//---------------------------------------------------------------
	
	/**
	 *Crea un pannello con un label colorato a sinistra di un campo di testo.
	 * 
	 * @param labelText testo del label
	 * @param textField JTextField già creato
	 * @param border bordo del campo di testo
	 * @param font font del label
	 * @param color colore del label
	 * @return pannello con label e campo di testo
	 */
	JPanel textPanel(String labelText, JTextField textField, Border border, Font font, Color color)  { 
								
		JPanel mainPanel = new JPanel(); 
		mainPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		// A throwaway Canvas is used only to obtain font metrics for measuring the label before
		// anything is shown.
		FontMetrics fm = new Canvas().getFontMetrics(font);
		int width = Math.round(1.2f * fm.stringWidth(labelText));

		JPanel labelPanel = customLabelPanel(labelText, width, font, color, FlowLayout.RIGHT);
		mainPanel.add(labelPanel);
		
		// A null border keeps the field's default look.
		if( border != null ) textField.setBorder(border);
		mainPanel.add(textField); 
		
		return mainPanel;
		
	}
	
	/**
	 * Crea un campo di testo.
	 * @param labelText
	 * @param cols
	 * @param font
	 * @return
	 */
	JTextField customText(String labelText, int cols, Font font)  { 
		
		JTextField textField = new JTextField(labelText, cols);
		textField.setFont(font);
		
		// Every field created here gets the shared context menu, so callers need not add it.
		DefaultContextMenu.addDefaultContextMenu(textField);
		return textField;
		
	}
	
	/**
	 * Crea un'area di testo. 
	 * @param rows numero di righe
	 * @param cols numero di colonne per riga
	 * @param font
	 * @return
	 */
	JTextArea customTextArea(int rows, int cols, Font font)  { 
						
		JTextArea textArea = new JTextArea(rows, cols);
		textArea.setFont(font);
		// Word wrapping together with line wrapping breaks at word boundaries, so a one-row area
		// grows in height as text is entered rather than widening.
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		
		DefaultContextMenu.addDefaultContextMenu(textArea);
		return textArea;
		
	}
	
	//---------------------------------------------------------------
	
	/**
	 *Crea un pannello con un testo 
	 * 
	 * @param text testo da inserire 
	 * @param width larghezza del pannello
	 * @param font font corrente
	 * @param fontColor colore del font corrente
	 * @param align allineamento del testo con valori di FlowLayout 
	 * @return
	 */
	JPanel customLabelPanel(String text, int width, Font font, Color fontColor, int align)  { 
		
		JPanel panel = new JPanel();
		
		// Fixed height of 30 px; a larger label font can be clipped.
		int height = 30;
		
		panel.setLayout(new FlowLayout(align));
		panel.setPreferredSize(new Dimension(width, height));
		
		JLabel label = new JLabel(text);
		label.setFont(font);
		label.setForeground(fontColor);
				
		panel.add(label);
		
		return panel;
		
	}
	
	//---------------------------------------------------------------
	
	/**
	 * Crea un pannello con un titolo.
	 * Utilizza TitledBorder 
	 *     
	 * @param title Titolo
	 * @param axis Allineamento  (0 = X_AXIS, 1= Y_AXIS)
	 * @param position Position ( 1 = TitledBorder.LEFT, 2 = CENTER, 3 = RIGHT)
	 * @param font Font corrente
	 * @param color Colore corrente
	 * @return
	 */
	JPanel titledPanel(String title, int axis, int position, Font font, Color color) {
		
		JPanel panel = new JPanel();
		
		// BoxLayout must be bound to the same panel it is set on, or layout throws at run time.
		BoxLayout boxLayout = new BoxLayout(panel, axis);
		
		Border border = BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), 
			title, 
			position, 
			TitledBorder.TOP, 
			font,
			color);

		panel.setLayout(boxLayout);
		
		panel.setBorder(border);	
		
		return panel;
	}
	
	//---------------------------------------------------------------

	/**
	 * Crea un'area di testo con label
	 * @param title label
	 * @return
	 */
	JPanel areaPanelWithLabel(String title) { 
		
		JPanel mainTextPanel = new JPanel();
		
		BoxLayout boxLayout = new BoxLayout(mainTextPanel, BoxLayout.X_AXIS);
		mainTextPanel.setLayout(boxLayout);
			
		JTextArea mainTextArea = customTextArea(1, 60, TEXT_INPUT_FONT);
		mainTextArea.setBorder(BorderFactory.createLineBorder(Color.GRAY));
				
		// customTextArea already added the context menu, so this call adds it a second time.
		DefaultContextMenu.addDefaultContextMenu(mainTextArea);
		
		FontMetrics fm = new Canvas().getFontMetrics(LABEL_FONT);
		int width = Math.round(1.2f * fm.stringWidth(title));

		JPanel labelPanel = customLabelPanel(title, width, LABEL_FONT, TITLE_COLOR, FlowLayout.RIGHT);
				
		mainTextPanel.add(labelPanel);
		mainTextPanel.add(mainTextArea);

		return mainTextPanel;
	}
	
	//---------------------------------------------------------------

	/**
	 * Crea un'area di messaggi
	 * @param parent
	 * @return
	 */
	JTextArea setModalArea(JFrame parent) {
		
		Font textAreaFont = new Font("Arial", Font.BOLD, 12);
		
		JDialog modalDialog = new JDialog(parent, false);
		modalDialog.setBounds(50, 50, 400, 400);
		modalDialog.setVisible(true);
		
		JTextArea showTextArea = new JTextArea(4, 60);
		
		showTextArea.setFont(textAreaFont);
		showTextArea.setEditable(false);
		modalDialog.add(showTextArea); 
		showTextArea.setBorder(new EmptyBorder(8, 8, 8, 8));
		modalDialog.setVisible(true); 
		
		showTextArea.setVisible(true);
		
		return showTextArea;

	}
}
