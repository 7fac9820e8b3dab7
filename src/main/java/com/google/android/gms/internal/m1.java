/*
 * Parcelable creator for eb. The writer a() and the reader u() are paired through field ids 1 to 4
 * and 1000.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class m1
  implements Parcelable.Creator
{
  static void a(eb paramValue, Parcel paramParcel, int paramInt)
  {
    int i = b.d(paramParcel);
    b.a(paramParcel, 1, paramValue.getDescription(), false);
    // Field 1000 is written second, but the reader matches by id, so its position in the parcel
    // does not matter.
    b.c(paramParcel, 1000, paramValue.u());
    b.b(paramParcel, 2, paramValue.bv(), false);
    b.b(paramParcel, 3, paramValue.bw(), false);
    b.a(paramParcel, 4, paramValue.bx());
    b.C(paramParcel, i);
  }

  public eb[] O(int paramInt)
  {
    return new eb[paramInt];
  }

  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return u(paramParcel);
  }

  public eb u(Parcel paramParcel)
  {
    // Reads headers up to the end position j. For example, a parcel holding only field 4 set to
    // true gives eb(0, null, null, null, true).
    int j = ac.c(paramParcel);
    String str = null;
    ArrayList localArrayList2 = null;
    ArrayList localArrayList1 = null;
    int i = 0;
    boolean bool = false;
    while (paramParcel.dataPosition() < j)
    {
      int k = ac.b(paramParcel);
      switch (ac.j(k))
      {
      default:
        ac.b(paramParcel, k);
        break;
      case 1:
        str = ac.l(paramParcel, k);
        break;
      case 2:
        // Fields 2 and 3 are both lists of ag and are told apart only by their ids.
        localArrayList2 = ac.c(paramParcel, k, ag.CREATOR);
        break;
      case 3:
        localArrayList1 = ac.c(paramParcel, k, ag.CREATOR);
        break;
      case 4:
        bool = ac.c(paramParcel, k);
        break;
      case 1000:
        i = ac.f(paramParcel, k);
      }
    }
    // Reading past j, or stopping short of it, is raised as an error instead of returning a
    // partial object.
    if (paramParcel.dataPosition() != j)
      throw new ac.a_2("Overread allowed size end=" + j, paramParcel);
    return new eb(i, str, localArrayList2, localArrayList1, bool);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return O(paramInt);
  }
}
