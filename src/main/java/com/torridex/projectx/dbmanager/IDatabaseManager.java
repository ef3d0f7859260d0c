/*
 * Declares the persistence operations for crash records, login phone numbers and system properties
 * that DatabaseManager implements. The save methods hand back an entity or list of the same type,
 * the loads return lists or one entity, and deleteCrashException reports success as a boolean.
 */
package com.torridex.projectx.dbmanager;

import com.torridex.greendao.entity.CrashExceptionEntity;
import com.torridex.greendao.entity.LoginPhoneEntity;
import com.torridex.greendao.entity.SystemPropertyEntity;

import java.util.List;

public interface IDatabaseManager {

    CrashExceptionEntity saveCrashException(CrashExceptionEntity exceptionEntity);

    LoginPhoneEntity saveLoginPhone(LoginPhoneEntity phoneEntity);

    SystemPropertyEntity saveSystemProperty(SystemPropertyEntity propertyEntity);

    List<CrashExceptionEntity> saveCrashExceptions(List<CrashExceptionEntity> exceptions);

    boolean deleteCrashException(String date);

    void close();

    void resetDatabase();

    List<CrashExceptionEntity> loadUnuploadedCrashExceptions();

    List<LoginPhoneEntity> loadLoginPhones();

    SystemPropertyEntity loadSystemProperty(String propName);

}
