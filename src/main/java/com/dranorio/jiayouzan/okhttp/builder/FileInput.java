/*
 * Bundles a form key, a file name and a File into one value, with public mutable fields and a
 * toString for logs.
 */
package com.dranorio.jiayouzan.okhttp.builder;

import java.io.File;

public class FileInput
{
    /**
     * The name argument is stored as key. No argument is checked, so any field may be null.
     */
    public FileInput(String name, String filename, File file)
    {
        this.key = name;
        this.filename = filename;
        this.file = file;
    }

    public String key;
    public String filename;
    public File file;

    @Override
    public String toString()
    {
        return "FileInput{" +
                "key='" + key + '\'' +
                ", filename='" + filename + '\'' +
                ", file=" + file +
                '}';
    }
}
