package it.torvolin.plantcardeditor;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.text.DefaultEditorKit;

/**
 * Classe per la barra dei menu
 *
 */
@SuppressWarnings("serial")
public class SetMenuBar extends JMenuBar implements Constants {

	//-----------------------------------
		JMenu menu;
		
		JMenuItem itemNew;
		JMenuItem itemOpen;
		JMenuItem itemSave;
		JMenuItem itemSaveName;
		JMenuItem itemFtpUpload;
		JMenuItem itemExit;		
		
		JMenuItem itemEditClear;
		
		JMenuItem itemEditCopy;
		JMenuItem itemEditPaste;
		JMenuItem itemEditCut;
		
		JMenuItem itemEditUndo;
		JMenuItem itemEditRedo;
		
		JMenuItem itemCopyAI;
		JMenuItem itemPasteAI;
		
		JMenuItem itemShowHtmlFile;

		JMenuItem itemHelp;
	   
		//---------------------------------------------------------------------------------
	    // Costruttore
	    
		public SetMenuBar() {
			
			super();
			
			// Menus appear in the bar in call order, so this sequence sets their left-to-right
			// position.
			menuFile();
			menuEdit();	   
			// menuEdit already created the AI items; menuAI replaces itemCopyAI and itemPasteAI,
			// so listeners added through these fields reach only the copies in the AI menu.
			menuAI();
			menuHtmlFile();
			menuHelp();  
	    }
	    
		//---------------------------------------------------------------------------------
		// Menu File
		
		void menuFile() {
		
		menu = new JMenu("File");
		
		itemNew = new JMenuItem("Nuovo", KeyEvent.VK_V);
		menu.add(itemNew);	
		
		itemOpen = new JMenuItem("Apri", KeyEvent.VK_A);
		menu.add(itemOpen);
		
		itemSave = new JMenuItem("Salva", KeyEvent.VK_S);
		menu.add(itemSave);	
		
		itemSaveName = new JMenuItem("Salva con nome", KeyEvent.VK_B);
		menu.add(itemSaveName);

		itemFtpUpload = new JMenuItem("FTP Upload", KeyEvent.VK_U);
		menu.add(itemFtpUpload);
		
		menu.addSeparator();
		
		itemExit = new JMenuItem("Esci", KeyEvent.VK_E);
		menu.add(itemExit);
		
		add(menu);
		}
		
		// Menu AI
		
		void menuAI() { 
			
			menu = new JMenu("AI");
			
			itemCopyAI = new JMenuItem("Copia prompt AI");
			itemCopyAI.setText("Copia prompt AI");
			menu.add(itemCopyAI);
			
			itemPasteAI = new JMenuItem("Incolla da AI");
			itemPasteAI.setText("Incolla da AI");
			menu.add(itemPasteAI);
			
			add(menu);		
		}	
		
		// Menu Edit
		
		void menuEdit() {
		
		menu = new JMenu("Modifica");
		
		// The DefaultEditorKit actions act on the text component that currently has focus, so they
		// work for every field without separate wiring.
		itemEditCopy = new JMenuItem(new DefaultEditorKit.CopyAction());
		itemEditCopy.setText("Copia");
		itemEditCopy.setMnemonic(KeyEvent.VK_C);		
		menu.add(itemEditCopy);
		
		itemEditPaste = new JMenuItem(new DefaultEditorKit.PasteAction());
		itemEditPaste.setText("Incolla");
		itemEditPaste.setMnemonic(KeyEvent.VK_P);
		menu.add(itemEditPaste);
		
		itemEditCut = new JMenuItem(new DefaultEditorKit.CutAction());
		itemEditCut.setText("Taglia");
		itemEditCut.setMnemonic(KeyEvent.VK_T);	
		menu.add(itemEditCut);
		
		menu.addSeparator();
		
		itemCopyAI = new JMenuItem("Copia prompt AI");
		itemCopyAI.setText("Copia prompt AI");
		menu.add(itemCopyAI);
		
		itemPasteAI = new JMenuItem("Incolla da AI");
		itemPasteAI.setText("Incolla da AI");
		menu.add(itemPasteAI);
		
		add(menu);		
		}
	  
		//---------------------------------------------------------------------------------
		// Menu HTML
		
		void menuHtmlFile() { 
			
			menu = new JMenu("Html");
			
			itemShowHtmlFile = new JMenuItem("Mostra file html");
			menu.add(itemShowHtmlFile);
			
			add(menu);		
		}	
		
		//---------------------------------------------------------------------------------
		// Menu Info
			
		void menuHelp() { 
			
			menu = new JMenu("?");
			itemHelp= new JMenuItem("Informazioni", KeyEvent.VK_I);
			menu.add(itemHelp);       
			
		    add(menu);		
		}	
			
	    
	}
