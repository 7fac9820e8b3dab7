/*
 * Client for a remote service reached through a binder. Its public methods call t() first and
 * then, except getCurrentPerson, reach the service by casting u() to k1. Each remote reply arrives
 * in a per-request handler (j, c, a_2, e, g or l). The handler builds a common.a_2 from the status
 * code and, in all but a_2 and e, from any PendingIntent under "pendingIntent". It then passes a
 * matching wrapper (k, d, b, f, h or m) to the inherited a(...), and the wrapper's a(listener)
 * calls the listener only when it is non-null. On RemoteException the two a overloads and the
 * three load methods feed status code 8 into their handler, while the other methods rethrow it as
 * IllegalStateException; the connect step in e(...) wraps its callback in i, which caches the
 * person in s.
 */
package com.google.android.gms.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.IOException;

public class l1 extends h2
{
  /**
   * Sent in the connect call in e(...), right after the handler and the fixed number 3136100.
   */
  private final String p;
  /**
   * Person filled by i from a connect reply and cleared by clearDefaultAccount; it is null until
   * one arrives.
   */
  private com.google.android.gms.plus.b.b.a_2 s;
  /**
   * Sent in the connect call right after p.
   */
  private final String q;
  /**
   * Sent in the connect call after the value of j(), ahead of the bundle.
   */
  private final String r;
  /**
   * Always put under "request_visible_actions" in the connect bundle, even when the array is null.
   */
  private final String[] t;
  /**
   * Put under "required_features" only when non-null, so a null array leaves that key out of the
   * bundle.
   */
  private final String[] u;

  public l1(Context paramContext, String paramString1, String paramString2, String paramString3, com.google.android.gms.common.b paramCallbacks, com.google.android.gms.common.c paramListener, String[] paramArrayOfString1, String[] paramArrayOfString2, String[] paramArrayOfString3)
  {
    // The third array only goes to the superclass; the first two are kept for the connect bundle
    // built in e(...).
    super(paramContext, paramCallbacks, paramListener, paramArrayOfString3);
    this.p = paramString1;
    this.q = paramString2;
    this.r = paramString3;
    this.t = paramArrayOfString1;
    this.u = paramArrayOfString2;
  }

  public void a(com.google.android.gms.plus.a_2.e paramListener, Uri paramUri, int paramInt)
  {
    t();
    Bundle localBundle = new Bundle();
    // The int reaches the service only as "bounding_box" inside this bundle.
    localBundle.putInt("bounding_box", paramInt);
    c localImageLoadCallback = new c(paramListener);
    try
    {
      ((k1)u()).a(localImageLoadCallback, paramUri, localBundle);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      // A failed call goes down the same path as a real reply, with status 8 and no bundle or
      // descriptor, so the listener still gets a result instead of an exception.
      localImageLoadCallback.a(8, (Bundle)null, (ParcelFileDescriptor)null);
    }
  }

  public void a(com.google.android.gms.plus.a_2.f paramListener, String paramString)
  {
    t();
    j localActionLoadCallback = new j(paramListener);
    try
    {
      ((k1)u()).a(localActionLoadCallback, paramString);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      // Same fallback as the image load: status 8, no status bundle and no extras.
      localActionLoadCallback.a(8, (Bundle)null, (Bundle)null);
    }
  }

  public void clearDefaultAccount()
  {
    t();
    try
    {
      // s is cleared before the remote call, so the cached person is gone even if that call then
      // fails.
      this.s = null;
      ((k1)u()).clearDefaultAccount();
      return;
    }
    catch (RemoteException localRemoteException)
    {
      // Unlike the load methods, this method has no callback to report through, so the remote
      // failure becomes an unchecked exception.
      throw new IllegalStateException(localRemoteException);
    }
  }

  @Override
  protected void e(l2 paramService, h2.d paramCallback)
          throws RemoteException
  {
    Bundle localBundle = new Bundle();
    // These options travel with the connect call.
    localBundle.putBoolean("skip_oob", false);
    localBundle.putStringArray("request_visible_actions", this.t);
    if (this.u != null)
      localBundle.putStringArray("required_features", this.u);
    // The caller's callback is wrapped in i, so s is updated from the reply before the callback is
    // reached.
    paramService.a(new i(paramCallback), 3136100, this.p, this.q, j(), this.r, localBundle);
  }

  @Override
  protected String g()
  {
    return "com.google.android.gms.plus.service.START";
  }

  public String getAccountName()
  {
    t();
    try
    {
      String str = ((k1)u()).getAccountName();
      return str;
    }
    catch (RemoteException localRemoteException)
    {
      throw new IllegalStateException(localRemoteException);
    }
  }

  public com.google.android.gms.plus.b.b.a_2 getCurrentPerson()
  {
    t();
    // No remote call is made: this returns only what i cached, so it is null if the connect reply
    // had no "loaded_person" or after clearDefaultAccount.
    return this.s;
  }

  @Override
  protected IInterface i(IBinder paramIBinder)
  {
    // Delegates to v, which converts the binder through k1.a_2.V.
    return v(paramIBinder);
  }

  @Override
  protected String k()
  {
    return "com.google.android.gms.plus.internal.IPlusService";
  }

  public void loadMoments(com.google.android.gms.plus.a_2.b paramListener, int paramInt, String paramString1, Uri paramUri, String paramString2, String paramString3)
  {
    t();
    a_2 localMomentsLoadCallback = new a_2(paramListener);
    try
    {
      ((k1)u()).a(localMomentsLoadCallback, paramInt, paramString1, paramUri, paramString2, paramString3);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      // This handler takes a data object rather than a raw code, so k.e(8) builds one carrying
      // status 8, and both strings are null.
      localMomentsLoadCallback.a(com.google.android.gms.internal.k.e(8), null, null);
    }
  }

  public void loadPeople(com.google.android.gms.plus.a_2.c paramListener, int paramInt1, int paramInt2, int paramInt3, String paramString)
  {
    t();
    e localPeopleLoadCallback = new e(paramListener);
    try
    {
      ((k1)u()).a(localPeopleLoadCallback, paramInt1, paramInt2, paramInt3, paramString);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      // Same fallback as loadMoments, with a single null string.
      localPeopleLoadCallback.a(com.google.android.gms.internal.k.e(8), null);
    }
  }

  public void loadPerson(com.google.android.gms.plus.a_2.d paramListener, String paramString)
  {
    t();
    g localPersonLoadCallback = new g(paramListener);
    try
    {
      ((k1)u()).e(localPersonLoadCallback, paramString);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      // With no bundle and no person data, g passes on an h whose person is null.
      localPersonLoadCallback.a(8, (Bundle)null, (at)null);
    }
  }

  public void removeMoment(String paramString)
  {
    t();
    try
    {
      ((k1)u()).removeMoment(paramString);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new IllegalStateException(localRemoteException);
    }
  }

  public void revokeAccessAndDisconnect(com.google.android.gms.plus.a_2.a_3 paramListener)
  {
    t();
    // Runs first. If its remote call fails, the IllegalStateException ends this method before the
    // revoke call is made.
    clearDefaultAccount();
    l localRevokeAccessCallback = new l(paramListener);
    try
    {
      ((k1)u()).c(localRevokeAccessCallback);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new IllegalStateException(localRemoteException);
    }
  }

  protected k1 v(IBinder paramIBinder)
  {
    return k1.a_2.V(paramIBinder);
  }

  public void writeMoment(com.google.android.gms.plus.b.a.b paramMoment)
  {
    t();
    try
    {
      // The moment must be an ef; any other implementation fails this cast with ClassCastException
      // before the remote call.
      at localMomentData = at.a((ef)paramMoment);
      ((k1)u()).a(localMomentData);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new IllegalStateException(localRemoteException);
    }
  }

  /**
   * Reply handler for a(f, String). It turns the code, the optional "pendingIntent" and the
   * optional extras bundle into a k.
   */
  final class j extends i1
  {
    private final com.google.android.gms.plus.a_2.f a;

    public j(com.google.android.gms.plus.a_2.f paramListener)
    {
      this.a = paramListener;
    }

    @Override
    public void a(int paramInt, Bundle paramBundle1, Bundle paramBundle2)
    {
      PendingIntent localPendingIntent = null;
      if (paramBundle1 != null)
        localPendingIntent = (PendingIntent)paramBundle1.getParcelable("pendingIntent");
      com.google.android.gms.common.a_2 localStatus = new com.google.android.gms.common.a_2(paramInt, localPendingIntent);
      h1 localExtras = null;
      if (paramBundle2 != null)
        localExtras = new h1(paramBundle2);
      l1.this.a(l1.this.new k(this.a, localStatus, localExtras));
    }
  }

  /**
   * Holds the decoded reply until the superclass calls a(listener); with a null listener the
   * result is dropped.
   */
  final class k extends h2<k1>.b<com.google.android.gms.plus.a_2.f>
  {
    public final com.google.android.gms.common.a_2 b;
    public final h1 c;

    public k(com.google.android.gms.plus.a_2.f paramListener, com.google.android.gms.common.a_2 paramStatus, h1 paramExtras)
    {
      super(paramListener);
      this.b = paramStatus;
      this.c = paramExtras;
    }

    @Override
    protected void a(com.google.android.gms.plus.a_2.f paramListener)
    {
      if (paramListener != null)
        paramListener.a(this.b, this.c);
    }
  }

  public final class i extends k2.a_2
  {
    private h2.d a;

    public i(h2.d paramCallback)
    {
      this.a = paramCallback;
    }

    @Override
    public void a(int paramInt, IBinder paramIBinder, Bundle paramBundle)
    {
      // Only a zero code with a bundle holding "loaded_person" updates s; any other reply leaves s
      // at its previous value.
      if ((paramInt == 0) && (paramBundle != null) && (paramBundle.containsKey("loaded_person")))
        l1.this.s = eq.d(paramBundle.getByteArray("loaded_person"));
      // The wrapped callback is reached for every reply, success or not, and only after s has been
      // updated.
      this.a.a(paramInt, paramIBinder, paramBundle);
    }
  }

  /**
   * Reply handler for image loads started by a(e, Uri, int).
   */
  final class c extends i1
  {
    private final com.google.android.gms.plus.a_2.e a;

    public c(com.google.android.gms.plus.a_2.e paramListener)
    {
      this.a = paramListener;
    }

    @Override
    public void a(int paramInt, Bundle paramBundle, ParcelFileDescriptor paramParcelFileDescriptor)
    {
      PendingIntent localPendingIntent = null;
      if (paramBundle != null)
        localPendingIntent = (PendingIntent)paramBundle.getParcelable("pendingIntent");
      com.google.android.gms.common.a_2 localStatus = new com.google.android.gms.common.a_2(paramInt, localPendingIntent);
      l1.this.a(l1.this.new d(this.a, localStatus, paramParcelFileDescriptor));
    }
  }

  /**
   * Passes the status and the file descriptor to the listener. When there is no listener, the
   * descriptor is closed instead.
   */
  final class d extends h2<k1>.b<com.google.android.gms.plus.a_2.e>
  {
    private final com.google.android.gms.common.a_2 b;
    private final ParcelFileDescriptor c;

    public d(com.google.android.gms.plus.a_2.e paramListener, com.google.android.gms.common.a_2 paramStatus, ParcelFileDescriptor paramParcelFileDescriptor)
    {
      super(paramListener);
      this.b = paramStatus;
      this.c = paramParcelFileDescriptor;
    }

    @Override
    public void a(com.google.android.gms.plus.a_2.e paramListener)
    {
      if (paramListener != null)
      {
        paramListener.a(this.b, this.c);
      }
      else if (this.c != null)
      {
        // nobody takes the descriptor, so it is closed here
        try
        {
          // A failed close is ignored, since no listener is left to report it to.
          this.c.close();
        }
        catch (IOException localIOException)
        {
        }
      }
    }

    @Override
    public void q()
    {
      super.q();
    }
  }

  /**
   * Reply handler for loadMoments. Its status code comes from the data object, not from an int
   * argument.
   */
  final class a_2 extends i1
  {
    private final com.google.android.gms.plus.a_2.b a;

    public a_2(com.google.android.gms.plus.a_2.b paramListener)
    {
      this.a = paramListener;
    }

    @Override
    public void a(com.google.android.gms.internal.k paramData, String paramString1, String paramString2)
    {
      // the pending intent is read but not used
      if (paramData.h() != null)
        paramData.h().getParcelable("pendingIntent");
      // The status here always carries a null PendingIntent.
      com.google.android.gms.common.a_2 localStatus = new com.google.android.gms.common.a_2(paramData.getStatusCode(), null);
      l1.this.a(l1.this.new b(this.a, localStatus, paramData, paramString1, paramString2));
    }
  }

  /**
   * Unlike the single-result wrappers, this one also hands the data object to its superclass and
   * builds the moment buffer from the inherited field b on delivery.
   */
  final class b extends h2<k1>.c<com.google.android.gms.plus.a_2.b>
  {
    private final com.google.android.gms.common.a_2 c;
    private final String d;
    private final String e;

    public b(com.google.android.gms.plus.a_2.b paramListener, com.google.android.gms.common.a_2 paramStatus, com.google.android.gms.internal.k paramData, String paramString1, String paramString2)
    {
      super(paramListener, paramData);
      this.c = paramStatus;
      this.d = paramString1;
      this.e = paramString2;
    }

    @Override
    protected void a(com.google.android.gms.plus.a_2.b paramListener)
    {
      // The two strings from the reply are passed through unchanged after the buffer.
      if (paramListener != null)
        paramListener.onMomentsLoaded(this.c, new com.google.android.gms.plus.b.a.c(b), this.d, this.e);
    }
  }

  /**
   * Reply handler for loadPeople, built like a_2 but with a single string.
   */
  final class e extends i1
  {
    private final com.google.android.gms.plus.a_2.c a;

    public e(com.google.android.gms.plus.a_2.c paramListener)
    {
      this.a = paramListener;
    }

    @Override
    public void a(com.google.android.gms.internal.k paramData, String paramString)
    {
      // the pending intent is read but not used
      if (paramData.h() != null)
        paramData.h().getParcelable("pendingIntent");
      com.google.android.gms.common.a_2 localStatus = new com.google.android.gms.common.a_2(paramData.getStatusCode(), null);
      l1.this.a(l1.this.new f(this.a, localStatus, paramData, paramString));
    }
  }

  final class f extends h2<k1>.c<com.google.android.gms.plus.a_2.c>
  {
    private final com.google.android.gms.common.a_2 c;
    private final String d;

    public f(com.google.android.gms.plus.a_2.c paramListener, com.google.android.gms.common.a_2 paramStatus, com.google.android.gms.internal.k paramData, String paramString)
    {
      super(paramListener, paramData);
      this.c = paramStatus;
      this.d = paramString;
    }

    @Override
    protected void a(com.google.android.gms.plus.a_2.c paramListener)
    {
      if (paramListener != null)
        paramListener.onPeopleLoaded(this.c, new com.google.android.gms.plus.b.b.b(b), this.d);
    }
  }

  final class g extends i1
  {
    private final com.google.android.gms.plus.a_2.d a;

    public g(com.google.android.gms.plus.a_2.d paramListener)
    {
      this.a = paramListener;
    }

    @Override
    public void a(int paramInt, Bundle paramBundle, at paramPersonData)
    {
      PendingIntent localPendingIntent = null;
      if (paramBundle != null)
        localPendingIntent = (PendingIntent)paramBundle.getParcelable("pendingIntent");
      com.google.android.gms.common.a_2 localStatus = new com.google.android.gms.common.a_2(paramInt, localPendingIntent);
      // A reply without person data still reaches the listener, with a null person.
      if (paramPersonData == null)
      {
        l1.this.a(l1.this.new h(this.a, localStatus, null));
        return;
      }
      // The person is rebuilt from the at payload through eq.CREATOR before delivery.
      eq localPerson = paramPersonData.a(eq.CREATOR);
      l1.this.a(l1.this.new h(this.a, localStatus, localPerson));
    }
  }

  final class h extends h2<k1>.b<com.google.android.gms.plus.a_2.d>
  {
    private final com.google.android.gms.common.a_2 b;
    private final com.google.android.gms.plus.b.b.a_2 c;

    public h(com.google.android.gms.plus.a_2.d paramListener, com.google.android.gms.common.a_2 paramStatus, com.google.android.gms.plus.b.b.a_2 paramPerson)
    {
      super(paramListener);
      this.b = paramStatus;
      this.c = paramPerson;
    }

    @Override
    protected void a(com.google.android.gms.plus.a_2.d paramListener)
    {
      if (paramListener != null)
        paramListener.onPersonLoaded(this.b, this.c);
    }
  }

  /**
   * Reply handler for revokeAccessAndDisconnect, called through b(int, Bundle).
   */
  final class l extends i1
  {
    private final com.google.android.gms.plus.a_2.a_3 a;

    public l(com.google.android.gms.plus.a_2.a_3 paramListener)
    {
      this.a = paramListener;
    }

    @Override
    public void b(int paramInt, Bundle paramBundle)
    {
      PendingIntent localPendingIntent = null;
      if (paramBundle != null)
        localPendingIntent = (PendingIntent)paramBundle.getParcelable("pendingIntent");
      com.google.android.gms.common.a_2 localStatus = new com.google.android.gms.common.a_2(paramInt, localPendingIntent);
      l1.this.a(l1.this.new m(this.a, localStatus));
    }
  }

  final class m extends h2<k1>.b<com.google.android.gms.plus.a_2.a_3>
  {
    private final com.google.android.gms.common.a_2 b;

    public m(com.google.android.gms.plus.a_2.a_3 paramListener, com.google.android.gms.common.a_2 paramStatus)
    {
      super(paramListener);
      this.b = paramStatus;
    }

    @Override
    protected void a(com.google.android.gms.plus.a_2.a_3 paramListener)
    {
      // disconnect runs before the listener check, so the client is disconnected even when no
      // listener was given.
      l1.this.disconnect();
      if (paramListener != null)
        paramListener.onAccessRevoked(this.b);
    }
  }
}
