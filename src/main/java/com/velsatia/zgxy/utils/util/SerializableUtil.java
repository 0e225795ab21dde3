/*
 * Turns a Serializable object into text and back: obj2Str writes it with Java serialization and
 * Base64-encodes the bytes, and str2Obj reverses both steps. A string is only readable by str2Obj
 * if it came from obj2Str with the same classes on the class path.
 */
package com.velsatia.zgxy.utils.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象与字符串互转：Java 序列化后 Base64，用于把对象存进 SharedPreferences
 */
public class SerializableUtil {

    /**
     * 对象转字符串，obj 须实现 Serializable
     */
    public static String obj2Str(Object obj) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(obj);
        // Closing flushes the object stream's buffer into bos, so the bytes must be taken only
        // after this call.
        oos.close();
        // DEFAULT inserts line breaks into long output; decoding with DEFAULT ignores them, so the
        // two methods must keep the same flag.
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 字符串转对象；类找不到也作为 IOException 抛出
     */
    public static Object str2Obj(String str) throws IOException {
        byte[] bytes = Base64.decode(str, Base64.DEFAULT);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return ois.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        } finally {
            // Runs on success and on either exception, so the stream is closed in every case.
            ois.close();
        }
    }
}
