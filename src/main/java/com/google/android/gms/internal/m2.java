/*
 * Binder interface with one remote method, a(u, int, int), which returns a u under a fixed
 * interface descriptor. a_2 is the receiving side: i() hands callers either the local object or a
 * proxy, and onTransact unpacks call code 1 into a(...). The proxy a_3 writes the same arguments
 * in the same order, a binder and then two ints, so the two sides have to change together.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface m2 extends android.os.IInterface
{
  public abstract u a(u paramObject, int paramInt1, int paramInt2)
          throws RemoteException;

  public static abstract class a_2 extends Binder
          implements m2
  {
    public static m2 i(IBinder paramIBinder)
    {
      // A null binder gives null instead of a proxy.
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
      // When the binder lives in this process and already implements m2, the object itself is
      // returned and no parceling takes place.
      if ((localIInterface != null) && ((localIInterface instanceof m2)))
        return (m2)localIInterface;
      return new a_3(paramIBinder);
    }

    @Override
    public abstract u a(u paramObject, int paramInt1, int paramInt2)
            throws RemoteException;

    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
            throws RemoteException
    {
      switch (paramInt1)
      {
      default:
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      // interface descriptor query
      case 1598968902:
        paramParcel2.writeString("com.google.android.gms.common.internal.ISignInButtonCreator");
        return true;
      case 1:
        paramParcel1.enforceInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
        // The two readInt calls run left to right, so the first int sent becomes paramInt1.
        u localResult = a(u.a_2.j(paramParcel1.readStrongBinder()), paramParcel1.readInt(), paramParcel1.readInt());
        paramParcel2.writeNoException();
        // A null result is written as a null binder, which the proxy turns back into a u through
        // u.a_2.j.
        paramParcel2.writeStrongBinder(localResult != null ? localResult.asBinder() : null);
        return true;
      }
    }

    static class a_3
            implements m2
    {
      private IBinder a;

      a_3(IBinder paramIBinder)
      {
        this.a = paramIBinder;
      }

      @Override
      public IBinder asBinder()
      {
        return this.a;
      }

      @Override
      public u a(u paramObject, int paramInt1, int paramInt2)
              throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.google.android.gms.common.internal.ISignInButtonCreator");
          IBinder localIBinder = null;
          if (paramObject != null)
            localIBinder = paramObject.asBinder();
          localParcel1.writeStrongBinder(localIBinder);
          localParcel1.writeInt(paramInt1);
          localParcel1.writeInt(paramInt2);
          // Flags 0 make this a blocking call that waits for the reply.
          this.a.transact(1, localParcel1, localParcel2, 0);
          // Any exception written by the remote side is rethrown here, before the result is read.
          localParcel2.readException();
          u localResult = u.a_2.j(localParcel2.readStrongBinder());
          return localResult;
        }
        finally
        {
          // Both parcels are recycled even when transact or readException throws.
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
    }
  }
}
