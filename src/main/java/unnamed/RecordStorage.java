/*
 * Saves and loads a single record in a named MIDP record store. saveGame deletes the store,
 * reopens it empty and adds one record built by writeState; loadGame reads the first record, if
 * any, through readState and returns false only when the store itself fails, deleting it
 * afterwards. Both read and write an int followed by a UTF string, so the two methods must change
 * together.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStorage {
	// имя записи для хранения в RecordStore
	final static String RECORD_NAME = "3DR.MorBoi2";
	
	/**
	 * Попытаться удалить хранилище записей.
	 */
	public static void deleteStore() {
		try {
			// A missing store throws, and that is ignored, so deleting is harmless when nothing
			// was saved.
			RecordStore.deleteRecordStore(RECORD_NAME);
		} catch(RecordStoreException e) {}		
	}	
	
	/**
	 * Попытаться закрыть открытое хранилище.
	 */
	private static void closeStore(RecordStore store) {
		try {
			if (store != null) store.closeRecordStore();
		} catch(RecordStoreException e) {}
	}
	
	/**
	 * Попытаться считать запись из RecordStore.
	 * @return Возвращается true, если хранилище удалось прочитать.
	 */	
	public final boolean loadGame() {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(RECORD_NAME, true);
			// saveGame leaves exactly one record, so the first one enumerated is the saved state.
			RecordEnumeration enumeration = store.enumerateRecords(null, null, false);
			// считывается только первая запись, если она есть
			if (enumeration.hasNextElement()) {
				byte[] record = enumeration.nextRecord();
				ByteArrayInputStream bais = new ByteArrayInputStream(record);
				DataInputStream dis = new DataInputStream(bais);					
				
				// readState swallows IOException, so a short or damaged record still counts as a
				// successful load.
				readState(dis);
				
				try {					
					dis.close();
					bais.close();
				} catch (IOException e) {}
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			// при ошибке хранилище закрывается и удаляется
			closeStore(store);
			deleteStore();
			return false;
		}
		return true;		
	}
	
	public void readState(DataInputStream dis) {
		try {
			// Both values are read and discarded.
			dis.readInt();
			dis.readUTF();
		} catch (IOException e) {}		
	}	
	
	public void writeState(DataOutputStream dos) {
		try {
			int test = 0;
			String test2 = "zero";			
			dos.writeInt(test);
			dos.writeUTF(test2);
		} catch (IOException e) {}
	}
	
	/**
	 * Сохранение игры.
	 * @return Функция возвращает <code>true</code> в случае успеха.
	 */
	public final boolean saveGame() {
		// Deleting first makes the new record the only one in the store.
		deleteStore();
		
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(RECORD_NAME, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			try {
				// An IOException while writing is ignored, and whatever bytes were written are
				// still stored.
				writeState(dos);
				
				dos.close();
				baos.close();
			} catch (IOException e) {}
			
			byte[] b = baos.toByteArray();
			store.addRecord(b, 0, b.length);
			store.closeRecordStore();
			
			return true;
		} catch (RecordStoreException e) {
			closeStore(store);
			return false;
		}
	}	
}
