/*
 * Maps pairs of resource classes to transcoders. register appends entries in call order. get
 * returns the first entry whose source and target types fit a query, and getTranscodeClasses
 * reports which target class such a query can yield. All three methods lock on the registry, so
 * registration and lookup may run on different threads. When the source class is already
 * assignable to the target, both queries skip the entries and treat the pair as needing no
 * conversion.
 */
package com.bumptech.glide.load.resource.transcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranscoderRegistry {
   private final List<Entry<?, ?>> transcoders = new ArrayList();

   /**
    * Scans entries in registration order and returns the first one that handles the pair, so an
    * earlier, broader registration hides a later, narrower one. It throws IllegalArgumentException
    * when no entry matches. For example, with a Bitmap-to-Drawable entry, asking for Bitmap to
    * Object matches, because Object accepts Drawable.
    */
   public <Z, R> ResourceTranscoder<Z, R> get(Class<Z> fromClass, Class<R> toClass) {
      ResourceTranscoder transcoder;
      synchronized(this) {
         // The source type already satisfies the target type, so no real conversion is needed.
         if(toClass.isAssignableFrom(fromClass)) {
            transcoder = UnitTranscoder.get();
            return transcoder;
         }

         Iterator iterator = this.transcoders.iterator();

         Entry entry;
         do {
            if(!iterator.hasNext()) {
               StringBuilder message = new StringBuilder();
               message.append("No transcoder registered to transcode from ");
               message.append(fromClass);
               message.append(" to ");
               message.append(toClass);
               throw new IllegalArgumentException(message.toString());
            }

            entry = (Entry)iterator.next();
         } while(!entry.handles(fromClass, toClass));

         transcoder = entry.transcoder;
      }

      return transcoder;
   }

   /**
    * Adds toClass once when no conversion is needed, otherwise once for each matching entry. An
    * empty result means get would throw for the same pair.
    */
   public <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> fromClass, Class<R> toClass) {
      ArrayList classes;
      synchronized(this) {
         classes = new ArrayList();
         if(!toClass.isAssignableFrom(fromClass)) {
            Iterator iterator = this.transcoders.iterator();

            while(iterator.hasNext()) {
               Entry entry = (Entry)iterator.next();
               if(entry.handles(fromClass, toClass)) {
                  classes.add(toClass);
               }
            }
         } else {
            classes.add(toClass);
         }
      }

      return classes;
   }

   public synchronized <Z, R> void register(Class<Z> fromClass, Class<R> toClass, ResourceTranscoder<Z, R> transcoder) {
      this.transcoders.add(new Entry(fromClass, toClass, transcoder));
   }

   private static final class Entry<Z, R> {
      final ResourceTranscoder<Z, R> transcoder;
      private final Class<Z> fromClass;
      private final Class<R> toClass;

      Entry(Class<Z> fromClass, Class<R> toClass, ResourceTranscoder<Z, R> transcoder) {
         this.fromClass = fromClass;
         this.toClass = toClass;
         this.transcoder = transcoder;
      }

      public boolean handles(Class<?> fromClass, Class<?> toClass) {
         boolean matches;
         // Matches when the queried source is this entry's source or a subclass of it, and this
         // entry's output fits where the queried target is expected. Both checks widen, so one
         // entry can answer many pairs.
         if(this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass)) {
            matches = true;
         } else {
            matches = false;
         }

         return matches;
      }
   }
}
