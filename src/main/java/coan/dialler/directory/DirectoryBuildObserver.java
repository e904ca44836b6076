/*
 * Callback that receives progress as the directory reads contact lists.
 */
package coan.dialler.directory;

public interface DirectoryBuildObserver {
	void report(String aContactListName, int aIndex, int aNumContacts);
}
