package com.google.archivepatcher.applier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for archive-patcher's FileByFileV1DeltaApplier (com.google.archivepatcher:applier, not served by
 * any registry). Applying a delta is not supported: it always fails, as the compatibility window also says.
 */
public class FileByFileV1DeltaApplier {

    public void applyDelta(File oldBlob, InputStream deltaIn, OutputStream newBlobOut) throws IOException {
        throw new IOException("file-by-file delta patches are not supported");
    }
}
