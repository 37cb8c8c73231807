/*
 * Deletes a file or the contents of a directory by path, and prints a recursive directory listing.
 * For a directory, deleteFile calls delAllFile, which deletes files and hands each subdirectory to
 * itself and delFolder, and returns true once any entry was found. The top directory itself is
 * never removed.
 */
package com.quavodor.qm;

import java.io.File;

public class FileUnit {

    public static boolean deleteFile(String filePath) {

        File file = new File(filePath);
        if(file.isDirectory()){
            //目录下有内容被删除时直接返回
            if(delAllFile(filePath)){
                return true;
            }
        }

        // Reached for plain files, missing paths, or a directory that was empty; a directory
        // always yields false here.
        if(!file.isDirectory() && file.delete()) {
            return true;
        } else {
            return false;
        }
    }


    //删除设置路径下的文件
    private static boolean delAllFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        boolean rootResult=false;
        String[] tempList = file.list();

        for (int i = 0; i < tempList.length; i++) {
            // 删除文件夹下的所有文件(包括子目录)
            File temp;
            // Avoids doubling the separator, so "a/" or "a" plus "b" both give "a/b".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
                rootResult =true;
            }
            // 再删除空文件夹
            if (temp.isDirectory()) {
                // File.delete only removes empty directories, so the contents are cleared before
                // delFolder deletes the folder.
                delAllFile(path+ "/" + tempList[i]);
                delFolder(path+ "/" + tempList[i]);
                rootResult =true;
            }
        }

        // True when any entry existed, since the results of the individual deletes are not
        // checked.
        return rootResult;
    }

    //路径名 及本路径下文件都删除
    private static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); // 删除完里面所有内容
            File myFilePath = new File(folderPath);
            myFilePath.delete(); // 删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**输出指定文件夹内的所有文件
     */
    public static void showFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            System.out.println("文件不存在!");
            return ;
        }
        // 获取根目录下的所有文件
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, so nothing is
        // printed for those.
        if (files == null) {
            return;
        }
        for (File f : files) {
            // 判断是文件还是文件夹
            if (f.isDirectory()) {
                // 递归
                System.out.println("文件夹:"+f.getAbsolutePath());
                showFiles(f.getAbsolutePath());
            } else {
                System.out.println("文件:"+f.getAbsolutePath());
            }
        }
    }


}
