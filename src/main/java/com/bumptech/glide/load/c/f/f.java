package com.bumptech.glide.load.c.f;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class f {
   private final List<a<?, ?>> a = new ArrayList();

   /**
    * Returns the first registered entry, in registration order, whose pair matches; throws
    * IllegalArgumentException if no entry matches.
    */
   public <Z, R> ResourceTranscoder<Z, R> a(Class<Z> fromClass, Class<R> toClass) {
      ResourceTranscoder transcoder;
      synchronized(this) {
         // The source type already satisfies the target type, so no real conversion is needed.
         if(toClass.isAssignableFrom(fromClass)) {
            transcoder = UnitTranscoder.get();
            return transcoder;
         }

         Iterator iterator = this.a.iterator();

         a entry;
         do {
            if(!iterator.hasNext()) {
               StringBuilder message = new StringBuilder();
               message.append("No transcoder registered to transcode from ");
               message.append(fromClass);
               message.append(" to ");
               message.append(toClass);
               throw new IllegalArgumentException(message.toString());
            }

            entry = (a)iterator.next();
         } while(!entry.a(fromClass, toClass));

         transcoder = entry.a;
      }

      return transcoder;
   }

   /**
    * Unlike the lookup above, this never throws. It returns an empty list when nothing matches,
    * and it adds toClass once for each matching entry, so the list can hold duplicates.
    */
   public <Z, R> List<Class<R>> b(Class<Z> fromClass, Class<R> toClass) {
      ArrayList classes;
      synchronized(this) {
         classes = new ArrayList();
         if(!toClass.isAssignableFrom(fromClass)) {
            Iterator iterator = this.a.iterator();

            while(iterator.hasNext()) {
               a entry = (a)iterator.next();
               if(entry.a(fromClass, toClass)) {
                  classes.add(toClass);
               }
            }
         } else {
            classes.add(toClass);
         }
      }

      return classes;
   }

   public synchronized <Z, R> void a(Class<Z> fromClass, Class<R> toClass, ResourceTranscoder<Z, R> transcoder) {
      this.a.add(new a(fromClass, toClass, transcoder));
   }

   private static final class a<Z, R> {
      final ResourceTranscoder<Z, R> a;
      private final Class<Z> b;
      private final Class<R> c;

      a(Class<Z> fromClass, Class<R> toClass, ResourceTranscoder<Z, R> transcoder) {
         this.b = fromClass;
         this.c = toClass;
         this.a = transcoder;
      }

      public boolean a(Class<?> fromClass, Class<?> toClass) {
         boolean matches;
         // The registered source type must be a supertype of fromClass, and the registered target
         // type a subtype of toClass. For example, an entry from Object to String matches a
         // request from Integer to CharSequence.
         if(this.b.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.c)) {
            matches = true;
         } else {
            matches = false;
         }

         return matches;
      }
   }
}
