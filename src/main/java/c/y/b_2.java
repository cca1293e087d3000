package c.y;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class b_2
  extends a
{
  public int k;
  public final int g;
  public int i;
  public final Parcel e;
  public final SparseIntArray d_5;
  public final String h;
  public int j;
  public final int f;
  
  public b_2(Parcel parcel)
  {
    // Reads from the current position up to the parcel's data size, with an empty prefix and fresh
    // method and class caches.
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new c.e.a<String, Method>(), new c.e.a<String, Method>(), new c.e.a<String, Class>());
  }
  
  public b_2(Parcel parcel, int offset, int end, String prefix, c.e.a<String, Method> firstMethods, c.e.a<String, Method> secondMethods, c.e.a<String, Class> classes)
  {
    super(firstMethods, secondMethods, classes);
    this.d_5 = new SparseIntArray();
    // -1 means no field is open for writing, so a() writes nothing until p() has been called.
    this.i = -1;
    this.j = 0;
    this.k = -1;
    this.e = parcel;
    this.f = offset;
    this.g = end;
    // The next field header to read starts at the given offset.
    this.j = offset;
    this.h = prefix;
  }
  
  /** Writes the size of the field that is still open in front of its data. */
  @Override
  public void a()
  {
    int i = this.i;
    if (i >= 0)
    {
      i = this.d_5.get(i);
      int j = this.e.dataPosition();
      // Jump back to the size slot. The size counts from the slot itself, so the 4-byte size and
      // 4-byte id are included. A slot at 100 with data ending at 120 gets 20.
      this.e.setDataPosition(i);
      this.e.writeInt(j - i);
      // Restore the end position so later writes append after the field.
      this.e.setDataPosition(j);
    }
  }
  
  @Override
  public a b()
  {
    Parcel parcel = this.e;
    int position = parcel.dataPosition();
    int end = this.j;
    // If no field has been read yet, the child reads up to this reader's end. Otherwise it stops
    // at the start of the next field.
    if (end == this.f) {
      end = this.g;
    }
    // Each nesting level adds two spaces to the prefix. The caches are shared with the child.
    String childPrefix = d.a.a.a.a.i(new StringBuilder(), this.h, "  ");
    b_2 child = new b_2(parcel, position, end, childPrefix, this.a_4, this.b, this.c);
    return child;
  }
  
  @Override
  public boolean f()
  {
    // Any nonzero value reads as true, and q() writes 1 or 0.
    return this.e.readInt() != 0;
  }
  
  @Override
  public byte[] g()
  {
    int i = this.e.readInt();
    // A negative length stands for null, matching the -1 written by r(). An empty array
    // round-trips with length 0.
    if (i < 0) {
      return null;
    }
    byte[] bytes = new byte[i];
    this.e.readByteArray(bytes);
    return bytes;
  }
  
  @Override
  public CharSequence h()
  {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e);
  }
  
  @Override
  public int j()
  {
    return this.e.readInt();
  }
  
  @Override
  public <T extends Parcelable> T l()
  {
    return this.e.readParcelable(b_2.class.getClassLoader());
  }
  
  @Override
  public String n()
  {
    return this.e.readString();
  }
  
  /** Skips ahead field by field until the given field id is reached or passed. */
  @Override
  public boolean i(int fieldId)
  {
    for (;;)
    {
      int i = this.j;
      int j = this.g;
      if (i >= j) {
        break;
      }
      j = this.k;
      if (j == fieldId) {
        return true;
      }
      // Ids are compared as decimal strings, not as numbers, so 10 sorts before 9. The early stop
      // only works if fields were written in that order.
      if (String.valueOf(j).compareTo(String.valueOf(fieldId)) > 0) {
        return false;
      }
      // Each header is a size covering the whole field, then the id. After the header, the
      // position sits at the field's value.
      this.e.setDataPosition(this.j);
      i = this.e.readInt();
      this.k = this.e.readInt();
      this.j += i;
    }
    // At the end, the lookup succeeds only if the last header read has the requested id.
    return this.k == fieldId;
  }
  
  @Override
  public void p(int fieldId)
  {
    // Closes the previous field before opening this one.
    a();
    this.i = fieldId;
    this.d_5.put(fieldId, this.e.dataPosition());
    // Placeholder size, overwritten by a() once the field's data is written.
    this.e.writeInt(0);
    this.e.writeInt(fieldId);
  }
  
  @Override
  public void q(boolean value)
  {
    this.e.writeInt(value ? 1 : 0);
  }
  
  @Override
  public void r(byte[] bytes)
  {
    if (bytes != null)
    {
      this.e.writeInt(bytes.length);
      this.e.writeByteArray(bytes);
    }
    else
    {
      this.e.writeInt(-1);
    }
  }
  
  @Override
  public void s(CharSequence text)
  {
    TextUtils.writeToParcel(text, this.e, 0);
  }
  
  @Override
  public void t(int value)
  {
    this.e.writeInt(value);
  }
  
  @Override
  public void u(Parcelable parcelable)
  {
    this.e.writeParcelable(parcelable, 0);
  }
  
  @Override
  public void v(String value)
  {
    this.e.writeString(value);
  }
}
