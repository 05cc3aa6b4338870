/*
 * Creates an RSA key pair, keeps both keys as Java-serialized objects under .cannon in the user's
 * home directory, and encrypts and decrypts strings with them. generateKey saves the private and
 * public key files and returns the public key as Base64 of its X.509 encoding. getPublicKey turns
 * that string back into a key for encryptWithPublicKey, and readKey or getPrivateKey loads the
 * private key from disk for decryptWithPrivateKey. Ciphertext travels as Base64 text and plaintext
 * as UTF-8 bytes. Most failures are logged and reach callers as null rather than as exceptions.
 */
package com.velraFen.cannon.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class RSAUtil {

    private static final Logger logger = Logger.getLogger(RestClient.class);
    /**
     * Ends with a slash because file names are appended to it by plain concatenation.
     */
    private static final String KEY_FILE_PATH = System.getProperty("user.home") + "/.cannon/";
    public static final String PRIVATE_KEY_FILE = "rsa_private.key";
    public static final String PUBLIC_KEY_FILE = "rsa_public.key";

	/**
	 * Round trip: generate and save a pair, encrypt with the returned public key string, decrypt
	 * with the private key read back from disk.
	 */
	public static void main(String[] args) {

		String publicKey = generateKey();
		logger.info("public key:" + publicKey);
		String ciphertext = encryptWithPublicKey(getPublicKey(publicKey), "示例明文");
		logger.info("ciphertext:" + ciphertext);
		String plaintext = decryptWithPrivateKey(readKey(PRIVATE_KEY_FILE), ciphertext);
		logger.info("plaintext:" + plaintext);

	}
	
	/**
	 * Checks only the private key file; the public key file may still be absent.
	 */
	public static boolean isPrivateKeyPresent() {

        File privateKey = new File(KEY_FILE_PATH + PRIVATE_KEY_FILE);
        if(privateKey.exists()) {
        	return true;
        }
        
        return false;
	}
	
	public static PrivateKey getPrivateKey() {
		return readKey(PRIVATE_KEY_FILE);
	}

	public static String encryptWithPublicKey(PublicKey publicKey, String plaintext) {

		String ciphertext = null;
		try {
			// The transformation is plain "RSA", so mode and padding are the provider's defaults,
			// and decryptWithPrivateKey must use the same string to match.
			Cipher cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// Plaintext longer than one RSA block fails in doFinal; that exception is caught and
			// the method returns null.
			byte[] result = cipher.doFinal(plaintext.getBytes("UTF-8"));
			ciphertext = Base64.getEncoder().encodeToString(result);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException
				| IllegalBlockSizeException | InvalidKeyException e) {
			logger.error(e);
		}

		return ciphertext;
	}

	public static String decryptWithPrivateKey(PrivateKey privateKey, String ciphertext) {

		String plaintext = null;
		try {
			Cipher cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			// Malformed Base64 makes decode throw IllegalArgumentException, which is not among the
			// caught types and reaches the caller.
			byte[] result = cipher.doFinal(Base64.getDecoder().decode(ciphertext));
			plaintext = new String(result, "UTF-8");
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException
				| InvalidKeyException | IOException e) {
			logger.error(e);
		}

		return plaintext;
	}

	/**
	 * 生成密钥
	 */
	public static String generateKey() {

		PublicKey publicKey = null;
		PrivateKey privateKey = null;
		try {

			KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
			KeyPair keyPair = keyPairGenerator.generateKeyPair();
			privateKey = keyPair.getPrivate();
			// The public key file is written only if the private one was saved first; if the
			// private save fails, neither key is returned.
			if (saveKey(privateKey, PRIVATE_KEY_FILE) && saveKey(keyPair.getPublic(), PUBLIC_KEY_FILE)) {
				publicKey = keyPair.getPublic();
			}

		} catch (NoSuchAlgorithmException e) {
			logger.error(e);
		}

		// A key pair that could not be made or saved gives null, so no key string is handed out
		// without its private key on disk.
		if (publicKey != null) {
			return getKeyString(publicKey);
		}

		return null;
	}

	public static String getKeyString(Key key) {

		// For a public key this is the X.509 encoding, the form getPublicKey reads back.
		byte[] keyBytes = key.getEncoded();

		return Base64.getEncoder().encodeToString(keyBytes);
	}

	public static PublicKey getPublicKey(String key) {

		PublicKey publicKey = null;
		try {
			byte[] keyBytes = Base64.getDecoder().decode(key);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			// An encoding that is not a valid X.509 RSA public key is logged and gives null.
			publicKey = keyFactory.generatePublic(keySpec);
		} catch (NoSuchAlgorithmException e) {
			logger.error(e);
		} catch (InvalidKeySpecException e) {
			logger.error(e);
		}

		return publicKey;
	}

	private static boolean saveKey(Key key, String fileName) {
		FileOutputStream fosKey = null;
		try {
			File file = new File(KEY_FILE_PATH);
			// mkdir creates only the last directory, relying on the home directory existing.
			if(!file.exists()) {
				file.mkdir();
			}
            // Any existing key file of that name is overwritten.
            fosKey = new FileOutputStream(KEY_FILE_PATH + fileName);
			ObjectOutputStream oosSecretKey = new ObjectOutputStream(fosKey);
			oosSecretKey.writeObject(key);
			oosSecretKey.close();
			fosKey.close();
			// true only after both streams closed without error; the closeQuietly in finally
			// covers the paths that throw before that.
			return true;
		} catch (FileNotFoundException e) {
			logger.error(e);
		} catch (IOException e) {
			logger.error(e);
		} finally {
			IOUtils.closeQuietly(fosKey);
		}
		return false;
	}

	/**
	 * 读取密钥
	 * 
	 * @param fileName
	 */
	public static PrivateKey readKey(String fileName) {
		PrivateKey key = null;
		FileInputStream fisKey = null;
		try {
			fisKey = new FileInputStream(KEY_FILE_PATH + fileName);
			ObjectInputStream oisSecretKey = new ObjectInputStream(fisKey);
			// The cast accepts only a private key, so pointing this at the public key file throws
			// ClassCastException, which is not caught here.
			key = (PrivateKey) oisSecretKey.readObject();
			oisSecretKey.close();
			fisKey.close();
		} catch (ClassNotFoundException | IOException e) {
			logger.error(e);
		} finally {
			IOUtils.closeQuietly(fisKey);
		}

		return key;
	}
}
