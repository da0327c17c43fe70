/*
 * Builds the editor's menu bar: File, Edit, AI, HTML and Help menus, filled with items whose
 * labels come from Constants. Each menu method creates a fresh JMenu in the shared menu field,
 * adds its items and appends the menu to the bar. Only the Edit menu's copy, paste and cut items
 * carry actions here. The package-visible item fields are where other code can attach listeners.
 */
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
			
			// The call order sets the menu order on the bar: File, Edit, AI, HTML, Help.
			menuFile();
			menuEdit();	   
			menuAI();
			menuHtmlFile();
			menuHelp();  
	    }
	    
		//---------------------------------------------------------------------------------
		// Menu File
		
		void menuFile() {
		
		menu = new JMenu(FILE);
		
		itemNew = new JMenuItem(NEW, KeyEvent.VK_V);
		menu.add(itemNew);	
		
		itemOpen = new JMenuItem(OPEN, KeyEvent.VK_A);
		menu.add(itemOpen);
		
		itemSave = new JMenuItem(SAVE, KeyEvent.VK_S);
		menu.add(itemSave);	
		
		itemSaveName = new JMenuItem(SAVE_NAME, KeyEvent.VK_B);
		menu.add(itemSaveName);

		itemFtpUpload = new JMenuItem(SAVE_FTP, KeyEvent.VK_U);
		menu.add(itemFtpUpload);
		
		menu.addSeparator();
		
		itemExit = new JMenuItem(EXIT, KeyEvent.VK_E);
		menu.add(itemExit);
		
		add(menu);
		}
		
		// Menu AI
		
		void menuAI() { 
			
			menu = new JMenu(AI);
			
			itemCopyAI = new JMenuItem(COPY_AI);
			menu.add(itemCopyAI);
			
			itemPasteAI = new JMenuItem(PASTE_AI);
			menu.add(itemPasteAI);
			
			add(menu);		
		}	
		
		// Menu Edit
		
		void menuEdit() {
		
		menu = new JMenu(EDIT);
		
		// DefaultEditorKit actions act on the text component that has focus. setText replaces the
		// name the item took from the action.
		itemEditCopy = new JMenuItem(new DefaultEditorKit.CopyAction());
		itemEditCopy.setText(EDIT_COPY);
		itemEditCopy.setMnemonic(KeyEvent.VK_C);		
		menu.add(itemEditCopy);
		
		itemEditPaste = new JMenuItem(new DefaultEditorKit.PasteAction());
		itemEditPaste.setText(EDIT_PASTE);
		itemEditPaste.setMnemonic(KeyEvent.VK_P);
		menu.add(itemEditPaste);
		
		itemEditCut = new JMenuItem(new DefaultEditorKit.CutAction());
		itemEditCut.setText(EDIT_CUT);
		itemEditCut.setMnemonic(KeyEvent.VK_T);	
		menu.add(itemEditCut);
		
		menu.addSeparator();
		
		// menuAI runs after this and assigns itemCopyAI and itemPasteAI again. The fields
		// therefore end up pointing at the AI menu's items, and these Edit menu copies are
		// reachable only through the menu.
		itemCopyAI = new JMenuItem(COPY_AI);
		menu.add(itemCopyAI);
		
		itemPasteAI = new JMenuItem(PASTE_AI);
		menu.add(itemPasteAI);
		
		add(menu);		
		}
	  
		//---------------------------------------------------------------------------------
		// Menu HTML
		
		void menuHtmlFile() { 
			
			menu = new JMenu(SHOW_HTML_FILE);
			
			itemShowHtmlFile = new JMenuItem(ITEM_SHOW_HTML_FILE);
			menu.add(itemShowHtmlFile);
			
			add(menu);		
		}	
		
		//---------------------------------------------------------------------------------
		// Menu Info
			
		void menuHelp() { 
			
			menu = new JMenu(HELP);
			itemHelp= new JMenuItem(INFO, KeyEvent.VK_I);
			menu.add(itemHelp);       
			
		    add(menu);		
		}	
			
	    
	}
