/*
 * Wraps a single string and converts it to and from a byte array holding one writeUTF entry. The
 * byte-array constructor is the inverse of toBytes, and equals compares the wrapped text, so a
 * record rebuilt from another's bytes equals it.
 */
package xm.lab.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 字符串缓存单元
 */
public final class StringRecord
{
    /**
     * 字符串内容
     */
    private String value;

    /**
     * 构造方法
     * 
     * @param v
     *            String
     */
    public StringRecord(final String v)
    {
        value = v;
    }

    /**
     * 构造方法
     * 
     * @param buf
     *            byte[]
     */
    public StringRecord(final byte[] buf)
    {
        // A null buffer, or one that fails to read, leaves value null.
        if (buf == null)
        {
            return;
        }
        DataInputStream dis = new DataInputStream(
                new ByteArrayInputStream(buf));
        try
        {
            value = dis.readUTF();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                dis.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 获取字符串内容
     * 
     * @return String
     */
    public String getValue()
    {
        return value;
    }
    
    /**
     * 序列化为字节数组
     * 
     * @return byte[]
     */
    public byte[] toBytes()
    {
        byte[] buf = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try
        {
            if (value == null)
            {
                // Null is replaced by "" in the field itself, so after this call getValue and
                // equals see an empty string.
                value = "";
            }
            dos.writeUTF(value);
            dos.flush();
            // For "ab" the result is four bytes: the length as 0, 2, followed by the two
            // characters.
            buf = baos.toByteArray();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                baos.close();
                dos.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return buf;
    }

    /**
     * 字符串相等
     * 
     * @param o
     *            Object
     * @return boolean
     */
    public boolean equals(final Object o)
    {
        // The receiver's value must be non-null because equals is called on it; if the argument's
        // value is null, the result is false.
        return (o != null) && (o instanceof StringRecord)
                && (this.value).equals(((StringRecord) o).value);
    }

    /**
     * 获取自身字符串
     * 
     * @return String
     */
    public String toString()
    {
        return value;
    }
}
