/*
 * Stores and queries crash records, login phone numbers and system properties in the SQLite file
 * "app-database" through greenDAO. Each data method first reopens the database, rebuilding the
 * DaoMaster, DaoSession and AsyncSession fields, then runs one DAO call and clears the session's
 * cached entities. Exceptions inside these methods are caught and printed: saves still return
 * their argument, loads return null, and deleteCrashException returns false.
 */
package com.torridex.projectx.dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.torridex.greendao.dao.CrashExceptionEntityDao;
import com.torridex.greendao.dao.DaoMaster;
import com.torridex.greendao.dao.DaoSession;
import com.torridex.greendao.dao.LoginPhoneEntityDao;
import com.torridex.greendao.dao.SystemPropertyEntityDao;
import com.torridex.greendao.entity.CrashExceptionEntity;
import com.torridex.greendao.entity.LoginPhoneEntity;
import com.torridex.greendao.entity.SystemPropertyEntity;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DatabaseManager implements IDatabaseManager,
		AsyncOperationListener {
	private static final String TAG = DatabaseManager.class.getCanonicalName();

	private static DatabaseManager instance;
	private SQLiteDatabase database;
	private ReleaseOpenHelper releaseOpenHelper;
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private AsyncSession asyncSession;
	private Context context;
	/**
	 * Collects each completed async operation. As a CopyOnWriteArrayList it accepts adds from the
	 * async session's thread without locking.
	 */
	private List<AsyncOperation> pendingOperations;

	public DatabaseManager(Context context) {
		this.context = context;
		// Creating the helper does not open the file; that happens in getReadableDatabase or
		// getWritableDatabase. A null factory means default cursors.
		this.releaseOpenHelper = new ReleaseOpenHelper(this.context, "app-database", null);
		this.pendingOperations = new CopyOnWriteArrayList();
	}

	/**
	 * Creates the instance lazily on the first call. Later calls return it and ignore their
	 * context argument until close() clears it.
	 */
	public static DatabaseManager getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
		return instance;
	}

	@Override
	public void onAsyncOperationCompleted(AsyncOperation operation) {
		pendingOperations.add(operation);
	}

	/**
	 * Waits up to 1000 ms for queued async operations, then waits again with no time limit until
	 * the queue is empty.
	 */
	private void awaitAsyncSession() {
		asyncSession.waitForCompletion(1000);
		asyncSession.waitForCompletion();
	}

	/**
	 * Each call replaces daoMaster, daoSession and asyncSession with new objects over the returned
	 * database and registers this manager as the async listener. It throws SQLiteException if the
	 * file cannot be opened.
	 */
	public void openReadableDatabase() throws SQLiteException {
		this.database = this.releaseOpenHelper.getReadableDatabase();
		this.daoMaster = new DaoMaster(this.database);
		this.daoSession = daoMaster.newSession();
		this.asyncSession = this.daoSession.startAsyncSession();
		this.asyncSession.setListener(this);
	}

	public void openWritableDatabase() throws SQLiteException {
		this.database = this.releaseOpenHelper.getWritableDatabase();
		this.daoMaster = new DaoMaster(this.database);
		this.daoSession = daoMaster.newSession();
		this.asyncSession = this.daoSession.startAsyncSession();
		this.asyncSession.setListener(this);
	}

	/**
	 * Releases in order: clears the session cache, closes the database if open, then closes and
	 * drops the helper. It also clears the shared instance, so the next getInstance builds a new
	 * manager.
	 */
	@Override
	public void close() {
		if (this.daoSession != null) {
			daoSession.clear();
			this.daoSession = null;
		}
		if (this.database != null && database.isOpen()) {
			this.database.close();
		}
		if (this.releaseOpenHelper != null) {
			this.releaseOpenHelper.close();
			this.releaseOpenHelper = null;
		}
		if (instance != null) {
			instance = null;
		}
	}

	@Override
	public synchronized void resetDatabase() {
		try {
			openWritableDatabase();
			DaoMaster.dropAllTables(this.database, true);
			this.releaseOpenHelper.onCreate(this.database);
			asyncSession.deleteAll(CrashExceptionEntity.class);
			asyncSession.deleteAll(LoginPhoneEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public boolean deleteCrashException(String date) {
		boolean result = false;
		try {
			openReadableDatabase();
			// The date string is the crash record's key, so at most one row is removed; a key with
			// no matching row still leads to true.
			daoSession.getCrashExceptionEntityDao().deleteByKey(date);
			daoSession.clear();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	@Override
	public synchronized CrashExceptionEntity saveCrashException(CrashExceptionEntity entity) {
		if (entity != null) {
			try {
				openWritableDatabase();
				// insertOrReplace keys on the entity's primary key, so an existing row with the
				// same key is overwritten rather than duplicated.
				daoSession.insertOrReplace(entity);
				daoSession.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return entity;
	}

	@Override
	public List<CrashExceptionEntity> saveCrashExceptions(List<CrashExceptionEntity> crashExceptions) {
		if (crashExceptions != null) {
			try {
				openWritableDatabase();
				daoSession.getCrashExceptionEntityDao()
						.insertOrReplaceInTx(crashExceptions);
				daoSession.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return crashExceptions;
	}

	@Override
	public List<CrashExceptionEntity> loadUnuploadedCrashExceptions() {
		List<CrashExceptionEntity> exceptions = null;
		try {
			openReadableDatabase();
			// Matches rows whose UploadFlag is false; no matches give an empty list, while a
			// failure gives null.
			exceptions = daoSession.getCrashExceptionEntityDao().queryBuilder()
					.where(CrashExceptionEntityDao.Properties.UploadFlag
							.eq(new Boolean(false)))
					.list();
			daoSession.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return exceptions;
	}

	@Override
	public synchronized SystemPropertyEntity saveSystemProperty(SystemPropertyEntity entity) {
		if (entity != null) {
			try {
				openWritableDatabase();
				daoSession.getSystemPropertyEntityDao().insertOrReplace(entity);
				daoSession.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return entity;
	}

	@Override
	public SystemPropertyEntity loadSystemProperty(String propName) {
		SystemPropertyEntity property = null;
		try {
			openReadableDatabase();
			// unique() returns null when no row matches propName; more than one match throws, and
			// the catch turns that into a null result.
			property = daoSession.getSystemPropertyEntityDao().queryBuilder()
					.where(SystemPropertyEntityDao.Properties.PropName
							.eq((Object) propName))
					.unique();
			daoSession.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return property;
	}

	@Override
	public synchronized LoginPhoneEntity saveLoginPhone(LoginPhoneEntity phoneEntity) {
		if (phoneEntity != null) {
			try {
				openWritableDatabase();
				daoSession.getLoginPhoneEntityDao().insertOrReplace(phoneEntity);
				daoSession.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return phoneEntity;
	}

	@Override
	public List<LoginPhoneEntity> loadLoginPhones() {
		List<LoginPhoneEntity> entities = null;
		try {
			openReadableDatabase();
			// Highest ids come first: ids 1, 2, 3 are returned as 3, 2, 1.
			entities = daoSession.getLoginPhoneEntityDao().queryBuilder()
					.orderDesc(LoginPhoneEntityDao.Properties.Id)
					.list();
			daoSession.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entities;
	}

}
