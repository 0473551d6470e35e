/*
 * Holds one account entry (title, description, number and a flag) and converts it to and from a
 * byte array with DataOutputStream and DataInputStream. toBytes writes title, description, flag
 * and number in that order, and the byte-array constructor reads them back in the same order, so
 * both sides must change together. Errors are only printed: a failed read leaves later fields at
 * their defaults, and a failed write returns null.
 */
package xm.lab.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 账户缓存单元
 */
public final class AccountRecord
{
    /**
     * 名称
     */
    private String title;

    /**
     * 描述
     */
    private String description;

    /**
     * 号码
     */
    private String number;

    /**
     * 标识
     */
    private boolean flagged;

    /**
     * 构造方法
     * 
     * @param t
     *            String
     * @param d
     *            String
     * @param n
     *            String
     */
    public AccountRecord(final String t, final String d, final String n)
    {
        title = t;
        description = d;
        number = n;
    }

    /**
     * 构造方法
     * 
     * @param buf
     *            byte[]
     */
    public AccountRecord(final byte[] buf)
    {
        // A null buffer leaves all fields at their defaults: null strings and a false flag.
        if (buf == null)
        {
            return;
        }
        DataInputStream dis = new DataInputStream(
                new ByteArrayInputStream(buf));
        try
        {
            title = dis.readUTF();
            description = dis.readUTF();
            flagged = dis.readBoolean();
            number = dis.readUTF();
        }
        catch (IOException e)
        {
            // If the buffer is truncated, fields read before the failure keep their values and the
            // rest stay null or false.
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
     * 获取名称
     * 
     * @return String
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * 获取描述
     * 
     * @return String
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * 获取号码
     * 
     * @return String
     */
    public String getNumber()
    {
        return number;
    }

    /**
     * 设置标识
     * @param f
     */
    public void setFlagged(boolean f)
    {
        // The flag has no getter here; it only reaches the output of toBytes.
        flagged = f;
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
            // Null fields are overwritten with an empty string before writing because writeUTF
            // cannot encode null, so after this call the getters return "" instead of null.
            if (title == null)
            {
                title = "";
            }
            // writeUTF stores a two-byte length first, so a string longer than 65535 encoded bytes
            // throws; the exception is printed and buf stays null.
            dos.writeUTF(title);
            if (description == null)
            {
                description = "";
            }
            dos.writeUTF(description);
            dos.writeBoolean(flagged);
            if (number == null)
            {
                number = "";
            }
            dos.writeUTF(number);
            dos.flush();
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
     * 获取自身字符串
     * 
     * @return String
     */
    public String toString()
    {
        // A field that is still null prints as "null", e.g. title "A" with no number gives
        // "A:null".
        return title + ":" + number;
    }
}
