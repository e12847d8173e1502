/*
 * Declares a Binder interface through which a client reads and replaces the purchases and items
 * stored for an app package and lists the packages that have them. Stub is the service side: it
 * unpacks the arguments of each incoming transaction, calls the abstract method, and writes a
 * status header and the result. Proxy is the client side, packing arguments in the same order,
 * calling transact and reading the reply. asInterface chooses between the local object and a
 * Proxy, so callers use the same interface in either case.
 */
package com.solsalor.sdk.test.service.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface FlexionSdkTestBillingApi extends IInterface {
	
	/**
	 * Gets the set of purchases for the particular Application.
	 * 
	 * @param packageName application package name
	 */
	List<ParcelablePurchase> getPurchases(String packageName) throws RemoteException;
	
	/**
	 * Sets the purchases to data store.
	 * 
	 * @param packageName application package name
	 * @param purchases list of purchases to set
	 */
	void setPurchases(String packageName, List<ParcelablePurchase> purchases) throws RemoteException;
	
	/**
	 * Gets the list of Application packages for which there are purchases.
	 */
	List<String> getAppsWithPurchases() throws RemoteException;
	
	/**
	 * Gets the set of items for the particular Application.
	 * 
	 * @param packageName application package name
	 */
	List<ParcelableItem> getItems(String packageName) throws RemoteException;
	
	/**
	 * Sets the items.
	 * 
	 * @param packageName application package name
	 * @param items the array of items
	 */
	void setItems(String packageName, List<ParcelableItem> items) throws RemoteException;
	
	/**
	 * Gets the list of Application packages for which there are items.
	 */
	List<String> getAppsWithItems() throws RemoteException;
	
	
	public static abstract class Stub extends Binder implements FlexionSdkTestBillingApi {
		
		private static final String DESCRIPTOR = "com.solsalor.sdk.test.service.billing.FlexionSdkTestBillingApi";
		
		/**
		 * Stub and Proxy both take their codes from here, counted from FIRST_CALL_TRANSACTION;
		 * getItems, for example, is FIRST_CALL_TRANSACTION + 5. A client and a service numbered
		 * differently would run the wrong method.
		 */
		static final int TRANSACTION_getAppsWithPurchases = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_getPurchases = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_setPurchases = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_getAppsWithItems = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_setItems = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_getItems = IBinder.FIRST_CALL_TRANSACTION + 5;
		
		public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface return it directly for a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
	    }
		
		public static FlexionSdkTestBillingApi asInterface(IBinder obj) {
			// A null binder yields null rather than a Proxy.
			if ((obj == null)) {
            	return null;
            }
			//> if the queried interface is located in the same process
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof FlexionSdkTestBillingApi)) {
                return (FlexionSdkTestBillingApi) iin;
            }
            //> otherwise generate a proxy object
            return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            
			switch (code) {
				// Answers a descriptor query by writing DESCRIPTOR; no interface token is checked
				// for this code.
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_getAppsWithPurchases:
				{
					// enforceInterface checks the token that Proxy wrote first with
					// writeInterfaceToken, leaving the parcel positioned at the first argument.
					data.enforceInterface(DESCRIPTOR);
					List<String> packages = this.getAppsWithPurchases();
					// The status header goes before the result because Proxy calls readException
					// before reading the list.
					reply.writeNoException();
					reply.writeStringList(packages);
					return true;
				}
				case TRANSACTION_getPurchases:
				{
					data.enforceInterface(DESCRIPTOR);
					String appPackage = data.readString();
					List<ParcelablePurchase> pList = this.getPurchases(appPackage);
					reply.writeNoException();
					reply.writeTypedList(pList);
					return true;
				}
				case TRANSACTION_setPurchases:
				{
					data.enforceInterface(DESCRIPTOR);
					String appPackage = data.readString();
					// Arguments are read in the order Proxy wrote them, package name then typed
					// list, rebuilt through ParcelablePurchase.CREATOR; a null list sent by the
					// client arrives here as null.
					List<ParcelablePurchase> pList = data.createTypedArrayList(ParcelablePurchase.CREATOR);
					this.setPurchases(appPackage, pList);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getAppsWithItems:
				{
					data.enforceInterface(DESCRIPTOR);
					List<String> packages = this.getAppsWithItems();
					reply.writeNoException();
					reply.writeStringList(packages);
					return true;
				}
				case TRANSACTION_setItems:
				{
					data.enforceInterface(DESCRIPTOR);
					String appPackage = data.readString();
					List<ParcelableItem> itemList = data.createTypedArrayList(ParcelableItem.CREATOR);
					this.setItems(appPackage, itemList);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getItems:
				{
					data.enforceInterface(DESCRIPTOR);
					String appPackage = data.readString();
					List<ParcelableItem> itemList = this.getItems(appPackage);
					reply.writeNoException();
					reply.writeTypedList(itemList);
					return true;
				}
				default:
				{
					// Any other code, including Binder's own system codes, goes to the default
					// Binder handling.
					return super.onTransact(code, data, reply, flags);
				}
			}
		}

		
		private static class Proxy implements FlexionSdkTestBillingApi {
			
			/**
			 * The remote binder every call is sent through, and the one asBinder hands back.
			 */
			private IBinder mRemote;
            
            Proxy(IBinder remote) {
                    mRemote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                    return mRemote;
            }

           public String getInterfaceDescriptor() {
               return DESCRIPTOR;
           }
			
			@Override
			public List<String> getAppsWithPurchases() throws RemoteException {
				 // Both parcels come from the pool and are recycled in finally, so they return to
				 // it even when transact or readException throws.
				 Parcel data = Parcel.obtain();
                 Parcel reply = Parcel.obtain();
                 try {
                     data.writeInterfaceToken(DESCRIPTOR);
                     // Flag 0 makes the call synchronous: transact blocks until the service has
                     // filled reply.
                     mRemote.transact(TRANSACTION_getAppsWithPurchases, data, reply, 0);
                     // readException consumes the status header and rethrows an exception the
                     // service reported, before any result is read.
                     reply.readException();
                     return reply.createStringArrayList();
                 } finally {
                     reply.recycle();
                     data.recycle();
                 }
			}

			@Override
			public List<ParcelablePurchase> getPurchases(String appPackage) throws RemoteException {
				Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appPackage);
					mRemote.transact(TRANSACTION_getPurchases, data, reply, 0);
					reply.readException();
					return reply.createTypedArrayList(ParcelablePurchase.CREATOR);
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setPurchases(String appPackage, List<ParcelablePurchase> purchases) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appPackage);
					// writeTypedList writes the count and then each element through its
					// writeToParcel; the Stub reads them back in the same order with
					// createTypedArrayList.
					data.writeTypedList(purchases);
					mRemote.transact(TRANSACTION_setPurchases, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public List<String> getAppsWithItems() throws RemoteException {
				 Parcel data = Parcel.obtain();
                 Parcel reply = Parcel.obtain();
                 try {
                	 data.writeInterfaceToken(DESCRIPTOR);
                	 mRemote.transact(TRANSACTION_getAppsWithItems, data, reply, 0);
                	 reply.readException();
                	 return reply.createStringArrayList();
                 } finally {
                	 reply.recycle();
                	 data.recycle();
                 }
			}

			@Override
			public void setItems(String appPackage, List<ParcelableItem> itemList) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appPackage);
					data.writeTypedList(itemList);
					mRemote.transact(TRANSACTION_setItems, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public List<ParcelableItem> getItems(String appPackage) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(appPackage);
					mRemote.transact(TRANSACTION_getItems, data, reply, 0);
					reply.readException();
					// The list is rebuilt through ParcelableItem.CREATOR, whose read order must
					// match ParcelableItem.writeToParcel.
					return reply.createTypedArrayList(ParcelableItem.CREATOR);
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
