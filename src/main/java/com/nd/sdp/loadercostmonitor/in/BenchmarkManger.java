package com.nd.sdp.loadercostmonitor.in;

import android.content.Context;

import com.nd.apm.MafLog;
import com.nd.sdp.loadercostmonitor.database.Benchmark;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * The boot-time benchmark files waiting in files/benchmark (one JSON file per app start).
 */
public class BenchmarkManger {
    public static final String BENCHMARK_DIR = "benchmark";

    /**
     * Every .json file of the directory with its md5; null when there is no context or no
     * directory.
     */
    public List<Benchmark> getBenchmarkList() {
        Context context = AppContextUtils.getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), BENCHMARK_DIR);
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        List<Benchmark> list = new ArrayList<>();
        for (File file : files) {
            if (!file.isFile() || !file.getName().endsWith(".json")) {
                continue;
            }
            try {
                list.add(new Benchmark(null, file.getAbsolutePath(), md5(file), file.lastModified()));
            } catch (IOException e) {
                MafLog.log("benchmark read fail " + file.getName());
            }
        }
        return list;
    }

    private static String md5(File file) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
