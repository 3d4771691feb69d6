/*
 * Keeps each attachment in its own file, named by a random UUID, under one directory, and maps
 * MIME ids to those file names in a table. openOutput creates the file and records the mapping.
 * openInput and remove look the name up through fileFor, so an id must be written before it can be
 * read or deleted.
 */
package com.calnetra.mtom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.UUID;

// Stores attachment data in randomly named files inside a directory
public class FileDestinationManager implements DestinationManager {
    Hashtable fileIds = new Hashtable();

    String directory;

    public FileDestinationManager(String directory) {
        this.directory = directory;
    }


    @Override
    public OutputStream openOutput(String mtomId, String contentType) {
        String fileId = UUID.randomUUID().toString();

        File toOutput = new File(directory, fileId);
        FileOutputStream output;
        try {
            output = new FileOutputStream(toOutput);
            // The mapping is recorded only after the file opens, so a failed open leaves no entry
            // for the id.
            fileIds.put(mtomId, fileId);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Open failures are printed and returned to the caller as a null stream, here and in
            // openInput.
            output = null;
        }

        return output;
    }


    @Override
    public InputStream openInput(String mtomId) {
        FileInputStream input;
        try {
            File file = fileFor(mtomId);
            input = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            input = null;
        }
        return input;
    }


    @Override
    public void remove(String mtomId) {
        File file = fileFor(mtomId);
        file.delete();
        fileIds.remove(mtomId);

    }

    @Override
    public void clear() {
        // Each key is passed to remove, which deletes its file and then drops its table entry.
        Enumeration e = fileIds.keys();
        while (e.hasMoreElements()) {
            String id = (String) e.nextElement();
            remove(id);
        }
    }

    @Override
    public Enumeration listKeys() {
        return fileIds.keys();
    }

    public File fileFor(String mtomId) {
        String fileId = (String) fileIds.get(mtomId);
        return new File(directory, fileId);
    }
}
