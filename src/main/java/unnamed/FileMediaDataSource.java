/*
 * Reads a local file for the player: getSize opens the file at the path given as taskId and keeps
 * it in a field, readAt reads from that open file at an offset, and close releases it. Results
 * below zero are failure codes rather than sizes or counts, so getSize must succeed before readAt
 * can return data.
 */
package unnamed;

import com.hunantv.media.player.libnative.IMGTVMediaDataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Local file data source; negative return values are error codes for the player.
 */
public class FileMediaDataSource implements IMGTVMediaDataSource {
    public RandomAccessFile file;
    public long fileSize;
    public String url;
    public int sourceType;

    public FileMediaDataSource(String url, int sourceType){this.url = url; this.sourceType=sourceType;}
    @Override
    public long getSize(final String taskId) throws IOException {
        File fd = null;
        try{
            fd = new File(taskId);
        }catch (Exception e){
            // A null taskId makes the File constructor throw, reported as -13.
            return -13L;
        }

        try{
            // Opening failures map to distinct negative codes, from -21 for a file that cannot be
            // opened to -11 for any other exception.
            file = new RandomAccessFile(fd, "r");
        }
        catch (FileNotFoundException e){
            return -21L;
        }
        catch (IllegalArgumentException e){
            return -22L;
        }
        catch (NullPointerException e){
            return -23L;
        }
        catch (Exception e){
            return -11L;
        }
        fileSize = file.length();
        return fileSize;
    }

    @Override
    public long readAt(final String taskId, byte[] buffer, long position, long size) throws IOException {
        // Before a successful getSize, or after close, there is no open file and the result is -1.
        if (file == null){
            return -1L;
        }

        // Seeks only when the current pointer differs, so back-to-back sequential reads skip the
        // seek.
        if (file.getFilePointer() != position){
            file.seek(position);
        }
        if (size == 0){
            return 0;
        }
        // The size is cast to int, and read gives -1 at end of file, which is turned into a
        // separate negative code below.
        long bytesRead = file.read(buffer, 0, (int)size);
        if (bytesRead == -1){
            return -2018102641L;
        }

        return bytesRead;
    }

    @Override
    public void close(final String taskId) throws IOException {
        fileSize = 0;
        if (file != null) {
            file.close();
            file = null;
        }

    }

    @Override
    public int getVideoSourceType() {
        return sourceType;
    }

    @Override
    public String getDataSourceUrl() {
        return url;
    }

    @Override
    public void setInfoListener(IInfoListener infoListener) {

    }

    @Override
    public void setLogTag(final String tag) {
    }

    @Override
    public void release() {

    }

}
